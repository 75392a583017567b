/*
 * Java-callable static helpers sending one key/value pair to EventLogger without a context.
 */
package tracking

import analytics.EventLogger

/** Key/value events, forwarded to [EventLogger]. */
object AnalyticsTracker {

    @JvmStatic
    fun logEvent(event: String, key: String, value: Any?) = EventLogger.logEventWithParam(null, event, key, value)

    @JvmStatic
    fun trackEvent(event: String, key: String, value: Any?) = EventLogger.logEventWithParam(null, event, key, value)

    /**
     * Same call as the two above, with value narrowed to Float.
     */
    @JvmStatic
    fun clickEvent(event: String, key: String, value: Float) = EventLogger.logEventWithParam(null, event, key, value)
}
