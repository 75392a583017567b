/*
 * Instance-based wrapper over EventLogger; only getInstance can build one, since the constructor
 * is private.
 */
package tracking

import analytics.EventLogger
import android.content.Context

/** Tracker-style calls (track, trackEvent, trackEventWithProperty), forwarded to [EventLogger]. */
class Analytics private constructor(private val context: Context) {

    /**
     * Unlike trackEvent, this and logEvent pass no context, only the map and null.
     */
    fun track(event: String, properties: Map<String, *>) = EventLogger.logEvent(event, properties, null)

    fun trackEvent(event: String) = EventLogger.logEvent(context, event)

    fun trackEventWithProperty(event: String, key: String, value: Any?) =
        EventLogger.logEventWithParam(context, event, key, value)

    fun logEvent(event: String, params: Map<String, *>) = EventLogger.logEvent(event, params, null)

    companion object {
        // Builds a new instance on every call.
        @JvmStatic
        fun getInstance(context: Context) = Analytics(context)
    }
}
