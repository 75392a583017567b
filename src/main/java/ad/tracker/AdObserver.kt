/*
 * Watches the analytics content provider and, on each change, checks lifetime revenue for two
 * one-time events. It sums the price of all event-2 records and compares the total with two
 * thresholds. onChange only hands the work to the tracker's single-thread executor, so the query
 * runs off the main thread. Once both events are marked as logged, the task unregisters this
 * observer and sets tracker.observer to null.
 */
package ad.tracker

import android.database.ContentObserver
import android.os.Handler

class AdObserver(private val tracker: AdTracker, handler: Handler) :
    ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        tracker.executor.execute(ObserverTask())
    }

    inner class ObserverTask : Runnable {
        override fun run() {
            val prefs = tracker.prefs
            val ltv50_threshold =
                prefs.getInt("ltv_50_threshold", 35)
            val ltv30_threshold =
                prefs.getInt("ltv_30_threshold", 60)
            val key_has_log_ltv_50 = AdTracker.ltvKey(ltv50_threshold, "key_has_log_ltv_50")
            val key_has_log_ltv_30 = AdTracker.ltvKey(ltv30_threshold, "key_has_log_ltv_30")
            val event_ltv_50 = AdTracker.ltvKey(ltv50_threshold, "ltv_50")
            val event_ltv_30 = AdTracker.ltvKey(ltv30_threshold, "ltv_30")
            if (!prefs.getBoolean(
                    key_has_log_ltv_50,
                    false
                ) || !prefs.getBoolean(key_has_log_ltv_30, false)
            ) {
                // SUM over no rows gives NULL rather than an integer, so queryInt returns 0 and
                // nothing fires before the first priced record.
                val revenue =
                    tracker.queryInt(
                        "SELECT SUM(price) FROM adsRecord " +
                            "WHERE event = ?",
                        arrayOf(2.toString())
                    )
                // Thresholds are multiplied by 1000 before the comparison, so with the default of
                // 35 the ltv_50 event fires once revenue reaches 35,000. The flag keys include the
                // threshold, so changing a threshold gives a new key that is not yet set.
                if (revenue >= ltv50_threshold * 1000 && !prefs.getBoolean(key_has_log_ltv_50, false)) {
                    val editor = prefs.edit()
                    editor.putBooleanItem(key_has_log_ltv_50, true)
                    editor.writeAsync()
                    tracker.logEvent(event_ltv_50)
                }
                if (revenue >= ltv30_threshold * 1000 && !prefs.getBoolean(key_has_log_ltv_30, false)) {
                    val editor = prefs.edit()
                    editor.putBooleanItem(key_has_log_ltv_30, true)
                    editor.writeAsync()
                    tracker.logEvent(event_ltv_30)
                }
                // Unregistering happens only after both flags read true. An exception while
                // unregistering is ignored, and the field is cleared either way.
                if (prefs.getBoolean(key_has_log_ltv_50, false) && prefs.getBoolean(key_has_log_ltv_30, false)) {
                    if (tracker.observer != null) {
                        try {
                            tracker.app.contentResolver.unregisterContentObserver(tracker.observer!!)
                        } catch (_e: Exception) {
                        }
                        tracker.observer = null
                    }
                }
            }
        }
    }
}
