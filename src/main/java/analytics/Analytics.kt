/*
 * Binds a context so screens can log events without passing it on each call; each call goes to
 * EventLogger with that context.
 */
package analytics

import android.content.Context

/** Per-screen handle on [EventLogger]; it forwards there. */
class Analytics private constructor(private val context: Context) {

    fun logEvent(event: String) = EventLogger.logEvent(context, event)

    fun logEventWithParam(event: String, key: String, value: Any?) =
        EventLogger.logEventWithParam(context, event, key, value)

    /**
     * The three factories are the same: each call makes a new handle, and none is cached.
     */
    companion object {
        @JvmStatic
        fun getInstance(context: Context) = Analytics(context)

        @JvmStatic
        fun get(context: Context) = Analytics(context)

        @JvmStatic
        fun forContext(context: Context) = Analytics(context)
    }
}
