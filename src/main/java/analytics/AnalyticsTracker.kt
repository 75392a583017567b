package analytics

import android.content.Context

/** Key/value events, forwarded to [EventLogger]; also hands out the application context. */
object AnalyticsTracker {

    @JvmStatic
    val appContext: Context
        get() = EventLogger.appContext!!

    @JvmStatic
    fun logEvent(event: String, key: String, value: Any?) = EventLogger.logEventWithParam(null, event, key, value)
}
