package com.renrera.alertness.frozen

import admob.AdmobProvider
import ads.applovin.ApplovinProvider
import ads.controller.AdEventLogger
import ads.controller.AdsManager
import android.app.Activity
import android.app.Notification
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.ads.config.EventTracker
import app.topon.TopOnAdapter2
import com.renrera.alertness.frozen.notification.RecallNotification
import com.renrera.alertness.frozen.recall.AppEnvPrefListener
import com.renrera.alertness.frozen.recall.RecallAlertManager
import com.renrera.alertness.frozen.recall.RecallPolicyParser
import com.renrera.alertness.frozen.process.HotSplash
import androidx.lifecycle.ProcessLifecycleOwner
import com.zenralix.midevex.MideVex
import midevex.adapter.tradplus.TradPlusProvider
import analytics.EventLogger
import com.renrera.alertness.frozen.manager.UsersDataManager
import com.zennorel.boost.junkcleaner.tracker.TrackerRegistrar
import com.zenralix.attribute.AttributionUtils
import com.zenralix.matrix.api.MatrixOkHttpClient
import com.zenralix.matrix.api.UniqueIdInterceptor
import com.facebook.core.persist.ipc.AppEventDispatcher
import persist.PersistApplication
import prefs.PreferenceStoreFactory
import rtb.price.RtbPriceProvider
import stack.ActivityStack

class App : PersistApplication() {

    /** Set when start-up is done; a store update before that waits in [pendingAction]. */
    var initDone = false
    var pendingAction: Runnable? = null
    private var startedActivities = 0

    override val dispatcher: Dispatcher = Events()

    /** The start-up events' handler. */
    inner class Events : AppEventDispatcher(), Dispatcher {
        override val outer: PersistApplication get() = this@App
    }

    /** The resident notification: [RecallManager.post] posts it under its id, [RecallManager.cancel] takes it down. */
    val recallManager = RecallManager()

    /** A high-priority push wakes the process: [IpcManager.card] puts the resident notification back. */
    val ipcManager = IpcManager()

    inner class RecallManager {
        private var residentId = 0

        fun post(id: Int, notification: Notification) {
            residentId = id
            NotificationManagerCompat.from(this@App).notify(id, notification)
        }

        fun cancel() = NotificationManagerCompat.from(this@App).cancel(residentId)
    }

    /** Alerts for a scene (a friend entered or left an area...): the recall notification with the scene's content. */
    val alertNotifier = AlertNotifier()

    inner class AlertNotifier {
        fun show(scene: String, trigger: Int, extras: Bundle?) =
            RecallAlertManager.getInstance().alert(scene, trigger, extras, this@App)
    }

    class IpcManager {
        fun card(reason: Int) = RecallNotification.showResidentNotification()
    }

    override fun onCreate() {
        instance = this
        registerActivityLifecycleCallbacks(ActivityStack)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) { startedActivities++ }
            override fun onActivityStopped(activity: Activity) { startedActivities-- }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        super.onCreate()
        // Ads: each network's adapter, then the manager on the stored ads configuration
        AdEventLogger.sink = EventTracker()
        AdsManager.registerAdapter(MideVex.AdsProvider.ADMOB) { AdmobProvider(it) }
        AdsManager.registerAdapter(MideVex.AdsProvider.APPLOVIN) { ApplovinProvider(it) }
        AdsManager.registerAdapter(MideVex.AdsProvider.TOPON) { TopOnAdapter2(it) }
        AdsManager.registerAdapter(MideVex.AdsProvider.TRADPLUS) { TradPlusProvider(it) }
        AdsManager.registerAdapter(MideVex.AdsProvider.RTB) { RtbPriceProvider(it) }
        AdsManager.start(this)
        // The server client: its context, the install id on every request, then friends and the secure code
        EventLogger.appContext = this
        MatrixOkHttpClient.interceptors.add(UniqueIdInterceptor(this))
        UsersDataManager.instance.loadSecureCodeIfNeed()
        // Events to the tracker, ad events to the ad tracker (after the ads manager), install attribution
        EventLogger.start(this, baseUrl)
        TrackerRegistrar.register(this)
        AttributionUtils.start(this)
        // Recall contents and news, and the process going to the foreground or background
        RecallPolicyParser.getInstance().init()
        HotSplash.instance = HotSplash(this).also { ProcessLifecycleOwner.get().lifecycle.addObserver(it) }
        initDone = true
        pendingAction?.let {
            pendingAction = null
            it.run()
        }
    }

    override fun onSetup(processName: String) {
        dispatch(4, appEnv())
    }

    /** The app-environment mask: 1 when USB debugging is on, 2 when developer options are on. */
    private fun appEnv(): Int {
        val adb = Settings.Global.getInt(contentResolver, Settings.Global.ADB_ENABLED, 0) != 0
        val dev = Settings.Global.getInt(contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0
        return (if (adb) 1 else 0) or (if (dev) 2 else 0)
    }

    /** Review mode (the store's "key_is_verify", on until the server's presets say otherwise). */
    fun isVerified(): Boolean = PreferenceStoreFactory.get(this).get().getBoolean("key_is_verify", true)

    fun isAppInForeground(): Boolean = startedActivities > 0

    /** The event log, under the name MainActivity's Me page calls. */
    val analytics: EventLogger get() = EventLogger

    /** Runs after the store's presets were replaced: the app-environment filter reads them again. */
    class BaseMPSPUpdateAction : Runnable {
        override fun run() {
            AppEnvPrefListener().onSharedPreferenceChanged(null, "key_fsi_app_env_filter")
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set

        @JvmStatic
        @JvmName("app")
        fun getInstance(): App = instance

        @JvmStatic
        val context: Context
            get() = instance

        @JvmStatic
        fun getAppContext(): Context = instance

        /** The server's base URL: the system property "app.base_url", else this machine. */
        @JvmStatic
        val baseUrl: String
            get() = System.getProperty("app.base_url") ?: "http://localhost:8080/"
    }
}
