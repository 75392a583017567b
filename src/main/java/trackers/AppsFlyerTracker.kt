package trackers

/**
 * The AppsFlyer event tracker that ZeusTrackerAdHelper holds.
 */
class AppsFlyerTracker
