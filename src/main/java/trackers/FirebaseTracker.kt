package trackers

/**
 * The Firebase event tracker that ZeusTrackerAdHelper holds.
 */
class FirebaseTracker
