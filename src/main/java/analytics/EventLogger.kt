package analytics

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import app.tracker.TrackerFlushTask
import app.tracker.TrackerImpl
import com.renrera.alertness.frozen.App
import com.zenralix.tracker.TrackerConfiguration
import org.json.JSONObject

/**
 * The app's one event log: each event goes to Firebase Analytics (when Firebase is initialised)
 * and to the event tracker. The other analytics names (Analytics, AnalyticsTracker) forward here.
 */
object EventLogger {

    /** The application context: the app's, else the first one a caller hands in. */
    @Volatile
    @JvmStatic
    var appContext: Context? = null
        get() = field ?: runCatching { App.instance }.getOrNull()

    /** The event tracker, made by [start]; it stores events and uploads them to the server. */
    @Volatile
    @JvmStatic
    var tracker: TrackerImpl? = null
        private set

    /** Makes the tracker for [serverUrl]; its first report (build config, held events) runs on a worker thread. */
    @JvmStatic
    fun start(app: Application, serverUrl: String) {
        appContext = app
        val impl = TrackerImpl(app)
        synchronized(impl.pendingConfigs) { impl.pendingConfigs.add(TrackerConfiguration(app, serverUrl)) }
        tracker = impl
        if (impl.started.compareAndSet(false, true)) Thread(TrackerFlushTask(impl), "tracker").start()
    }

    @JvmStatic
    fun logEvent(context: Context?, event: String) = send(context, event, emptyMap<String, Any?>())

    @JvmStatic
    fun logEvent(event: String, params: Map<String, *>?, extra: Any?) = send(null, event, params.orEmpty())

    @JvmStatic
    fun logEvent(event: String, params: JSONObject) =
        send(null, event, params.keys().asSequence().associateWith { params.opt(it) })

    @JvmStatic
    fun log(event: String) = send(null, event, emptyMap<String, Any?>())

    @JvmStatic
    fun log(context: Context?, event: String) = send(context, event, emptyMap<String, Any?>())

    @JvmStatic
    fun log(context: Context?, event: String, key: String, value: Any?) = send(context, event, mapOf(key to value))

    @JvmStatic
    fun log(event: String, params: Map<String, *>?, extra: Any?) = send(null, event, params.orEmpty())

    @JvmStatic
    fun logEventWithParams(event: String, params: Map<String, *>?, extra: Any?) = send(null, event, params.orEmpty())

    @JvmStatic
    fun logEventWithMap(event: String, params: Map<String, *>?, extra: Any?) = send(null, event, params.orEmpty())

    @JvmStatic
    fun logEventWithParam(context: Context?, event: String, key: String, value: Any?) =
        send(context, event, mapOf(key to value))

    @JvmStatic
    fun logEventWithKeyValue(context: Context?, event: String, key: String, value: Any?) =
        send(context, event, mapOf(key to value))

    @JvmStatic
    fun logAnalyticsEvent(context: Context?, event: String) = send(context, event, emptyMap<String, Any?>())

    @JvmStatic
    fun analyticsHit(context: Context?, event: String) = send(context, event, emptyMap<String, Any?>())

    private fun send(context: Context?, event: String, params: Map<String, *>) {
        val ctx = context?.applicationContext ?: appContext
        if (appContext == null) appContext = ctx
        // Under tests and before the app initialises Firebase there is no default app to log to.
        if (ctx != null && FirebaseApp.getApps(ctx).isNotEmpty()) {
            FirebaseAnalytics.getInstance(ctx).logEvent(event, toBundle(params))
        }
        val properties = HashMap<String, Any>()
        for ((key, value) in params) if (value != null) properties[key] = value
        tracker?.track(event, properties)
    }

    private fun toBundle(params: Map<String, *>): Bundle {
        val bundle = Bundle()
        for ((key, value) in params) {
            when (value) {
                null -> {}
                is String -> bundle.putString(key, value)
                is Int -> bundle.putLong(key, value.toLong())
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putDouble(key, value.toDouble())
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putString(key, value.toString())
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }
}
