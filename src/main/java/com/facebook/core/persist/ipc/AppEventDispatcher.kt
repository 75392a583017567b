/*
 * Runs several startup and runtime actions, each chosen by an integer selector passed as the proxy
 * argument of invoke. Selector 1 restores the saved locale into a localized context and builds
 * three default preference items. It writes them under both locks only when the store has never
 * been loaded, then registers an update callback. Selector 2 forwards a string to the outer
 * object's onSetup, selector 3 requests the messaging token, and selector 4 updates the shared
 * app-environment filter state from a stored bit mask and logs the change.
 */
package com.facebook.core.persist.ipc

import analytics.EventLogger
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.DeferredAppUpdate
import com.renrera.alertness.frozen.FcmTokenListener
import com.renrera.alertness.frozen.guide.GuidePreferences
import com.renrera.alertness.frozen.guide.LocaleUtils
import com.renrera.alertness.frozen.recall.AppEnvFilterState
import com.renrera.alertness.frozen.utils.isDummyAdsEnabled
import com.google.firebase.messaging.FirebaseMessaging
import com.google.protobuf.nano.MessageNano
import com.zenralix.mpsp.nano.PreferenceProto
import com.zenralix.midevex.proto.nano.MideVexProto
import persist.PersistApplication
import prefs.PreferenceStoreFactory
import prefs.item.PreferenceItemBuilder
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.util.Locale

/**
 * Dispatches application events, selected by the integer passed as the proxy argument.
 */
abstract class AppEventDispatcher : InvocationHandler {

  /**
   * The proxy argument is cast to Int to pick the branch, and each branch casts args itself, so a
   * wrong type or a short array throws. Every branch casts this to PersistApplication.Dispatcher
   * to reach outer. Any selector other than 1 to 4 does nothing.
   */
  final override fun invoke(proxy: Any, method: Method, args: Array<out Any?>): Any? {
    when (proxy as Int) {
      1 -> {
        val context: Context = args[0] as Context
        val processName: String = args[1] as String
        val app: App = (this as PersistApplication.Dispatcher).outer as App
        val sp: SharedPreferences = app.getSharedPreferences("sp_config.cfg", Context.MODE_PRIVATE)
        // This must be set before the reads below, which go through GuidePreferences.sp.
        GuidePreferences.sp = sp
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          val con = app.getResources().getConfiguration()
          val def: Locale = LocaleUtils.systemLocale()
          // A cached language is reused if present. Otherwise it is read once from the
          // preferences, defaulting to an empty string.
          if (GuidePreferences.language == null) {
            GuidePreferences.language = GuidePreferences.sp.getString("locale_language", "")
          }
          val language: String = GuidePreferences.language ?: ""
          if (GuidePreferences.country == null) {
            GuidePreferences.country = GuidePreferences.sp.getString("locale_country", "")
          }
          val region: String = GuidePreferences.country ?: ""
          // The saved locale replaces the system one only when both parts are non-empty and differ
          // from it. For example, language "fr" with an empty country keeps the system locale.
          val lc: Locale = if (!(TextUtils.isEmpty(language) || TextUtils.isEmpty(region)) &&
              !LocaleUtils.matchesLocale(def, language, region))
            Locale(
                language,
                region
            )
          else
            def
          con.setLocale(lc)
          // The locale list is set as well as the single locale. createConfigurationContext
          // returns a new context and leaves the app's own resources unchanged.
          con.setLocales(LocaleList(lc))
          LocaleUtils.appContext = app.createConfigurationContext(con)
        } else {
          val def: Locale = LocaleUtils.systemLocale()
          if (GuidePreferences.language == null) {
            GuidePreferences.language = GuidePreferences.sp.getString("locale_language", "")
          }
          val language: String = GuidePreferences.language ?: ""
          if (GuidePreferences.country == null) {
            GuidePreferences.country = GuidePreferences.sp.getString("locale_country", "")
          }
          val region: String = GuidePreferences.country ?: ""
          val res: Locale = if (!(TextUtils.isEmpty(language) || TextUtils.isEmpty(region)) &&
              !LocaleUtils.matchesLocale(def, language, region))
            Locale(
                language,
                region
            )
          else
            def
          // Before API 24 the app's resources are updated in place, so the app itself serves as
          // the localized context.
          val con = app.getResources().getConfiguration()
          con.setLocale(res)
          val cur = app.getResources()
          cur.updateConfiguration(con, cur.getDisplayMetrics())
          LocaleUtils.appContext = app
        }
        val pStore = PreferenceStoreFactory.get(app)
        val newStore = PreferenceProto.PreferenceStorage()
        val itemsList: MutableList<PreferenceProto.PreferenceItem> = ArrayList<PreferenceProto.PreferenceItem>()

        val itemD = PreferenceItemBuilder()
        var s: String = "page_ads_control"
        itemD.page = s
        s = "key_disable"
        itemD.key = s
        // Both boolean items use type 11 with value false and are not persistent. The ads item
        // below uses type 16 with a byte array.
        itemD.type = 11
        val bValue: Boolean = false
        itemD.value = bValue
        itemD.persistent = false
        itemsList.add(itemD.build())

        val itemP = PreferenceItemBuilder()
        s = "precise_policy"
        itemP.key = s
        itemP.type = 11
        itemP.value = bValue
        itemP.persistent = false
        s = "page_default"
        itemP.page = s
        itemsList.add(itemP.build())

        val itemA = PreferenceItemBuilder()
        s = "key_ads_configuration"
        itemA.key = s
        itemA.type = 16
        var value: ByteArray?
        if (isDummyAdsEnabled()) {
          val m = MideVexProto.AdsConfiguration()
          m.apiVersion = 1
          m.version = 1L
          m.targetPackage = "com.renrera.alertness.frozen"
          m.providers = ArrayList<MideVexProto.AdsProviderParams>().toTypedArray()
          m.pages = ArrayList<MideVexProto.AdsPage>().toTypedArray()
          value = MessageNano.toByteArray(m)
        } else {
          try {
            val context1: Context = App.getAppContext()
            // Bundled ads configuration; an empty configuration is used when it can't be read.
            value = try {
              val stream = context1.getAssets().open("com.renrera.alertness.frozen_ads_oppo_prd.pb")
              val bytes = ByteArray(stream.available())
              stream.read(bytes)
              stream.close()
              bytes
            } catch (e: IOException) {
              e.printStackTrace()
              null
            }
            // A missing or unreadable asset yields an empty configuration with version 2. The
            // outer catch builds the same value for any other exception.
            if (value == null) {
              val m = MideVexProto.AdsConfiguration()
              m.apiVersion = 1
              m.version = 2L
              m.targetPackage = "com.renrera.alertness.frozen"
              m.providers = ArrayList<MideVexProto.AdsProviderParams>().toTypedArray()
              m.pages = ArrayList<MideVexProto.AdsPage>().toTypedArray()
              value = MessageNano.toByteArray(m)
            }
          } catch (ok: Exception) {
            val m = MideVexProto.AdsConfiguration()
            m.apiVersion = 1
            m.version = 2L
            m.targetPackage = "com.renrera.alertness.frozen"
            m.providers = ArrayList<MideVexProto.AdsProviderParams>().toTypedArray()
            m.pages = ArrayList<MideVexProto.AdsPage>().toTypedArray()
            value = MessageNano.toByteArray(m)
          }
        }
        itemA.value = value
        itemA.persistent = false
        s = "page_ads_configuration"
        itemA.page = s
        itemsList.add(itemA.build())

        // The defaults carry version -1, which the check after the lock compares against.
        newStore.version = -1L
        newStore.list = itemsList.toTypedArray()
        // Writes the default items when the store has never been written.
        val lock = pStore.processLock.acquire()
        try {
          // The process lock and the memory lock are both held, so the loaded check and the write
          // happen as one step across processes and threads.
          synchronized(pStore.memoryLock) {
            pStore.loadIfNeeded()
            // A zero stamp means nothing was ever stored. Items with a time interval get their
            // first occurrence set to the current time before the bytes are written.
            if (pStore.loadedStamp == 0L) {
              if (newStore.list != null) {
                val currentTimeMillis = System.currentTimeMillis()
                for (item in newStore.list) {
                  val timeIntervalValue = item.getTimeIntervalValue()
                  if (timeIntervalValue != null) {
                    timeIntervalValue.firstOccur = currentTimeMillis
                  }
                }
              }
              pStore.writeBytes(MessageNano.toByteArray(newStore))
              // Records that the defaults came from this write rather than from existing data.
              pStore.defaultsWritten = true
            }
          }
        } finally {
          lock.release()
        }
        // Saves only when the stored version is negative and not -1. For example, a stored -3 is
        // replaced, while -1 or 5 is left alone.
        if (pStore.currentVersion() < 0L && newStore.version != pStore.currentVersion()) {
          pStore.saveStorage(newStore)
        }
        // A new callback is added each time selector 1 runs.
        pStore.addCallback(DeferredAppUpdate(app))
      }
      2 -> {
        // Selector 2 expects a single String argument.
        val s2 = args[0] as String
        (this as PersistApplication.Dispatcher).outer.onSetup(s2)
      }
      3 -> {
        val app: App = (this as PersistApplication.Dispatcher).outer as App
        // The token arrives asynchronously through the listener; this branch returns before it
        // completes.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(1))
      }
      4 -> {
        val appEnv: Int = args[0] as Int
        val app: App = (this as PersistApplication.Dispatcher).outer as App
        // The mask is stored first because the check below reads it back from AppEnvFilterState.
        AppEnvFilterState.appEnvFilterMask = appEnv
        val s4: String = "key_fsi_app_env_filter"
        val sp2: SharedPreferences = PreferenceStoreFactory.get(App.getAppContext())
            .getSharedPreferences("page_recall")
        // The filter is disabled when the stored bits share any bit with the mask. For example,
        // stored 5 with mask 4 disables it, while mask 2 enables it.
        if ((sp2.getInt(s4, 0) and AppEnvFilterState.appEnvFilterMask) != 0) {
          AppEnvFilterState.appEnvFilterEnabled = false
        } else {
          AppEnvFilterState.appEnvFilterEnabled = true
        }
        val map = LinkedHashMap<String, Int?>()
        map["app_env"] = appEnv
        // Logs the raw environment value whether or not the filter state changed.
        EventLogger.logEvent("temp_appenv_change", map, null)
      }
    }
    // Every selector returns null, so the caller gets no result from any branch.
    return null
  }
}
