package trackers

/**
 * The Facebook event tracker that ZeusTrackerAdHelper holds.
 */
class FacebookTracker
