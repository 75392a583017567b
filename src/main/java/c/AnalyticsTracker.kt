package c

import analytics.EventLogger

/** Key/value events, forwarded to [EventLogger]. */
object AnalyticsTracker {

    @JvmStatic
    fun D(event: String, key: String, value: Any?) = EventLogger.logEventWithParam(null, event, key, value)
}
