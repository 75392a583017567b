package ad.tracker

/** Logs one key event that the server's ad report answer names. */
class KeyEventTask(private val tracker: AdTracker, private val eventName: String) : Runnable {
    override fun run() = tracker.logEvent(eventName)
}
