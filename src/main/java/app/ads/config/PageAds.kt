/*
 * Decides whether a page may show a standalone ad, and shows it. isPageAdAllowed reads the
 * page_ads_control store, loadAndShow creates, attaches and loads a waterfall loader for the page,
 * and recordShown stamps the page's interval after a show. onShow acts as the continue callback:
 * it runs when the ad is not allowed, no loader exists, the load fails, the activity died, or the
 * holder is empty, and it also runs after dismissal.
 */
package app.ads.config

import ads.ActiveAds
import ads.ActivityAd
import adapi.AdListener
import android.app.Activity
import com.renrera.alertness.frozen.App
import com.zenralix.matrix.SystemInfo
import com.zenralix.midevex.MideVex
import com.zenralix.midevex.loader.AdsHolder
import com.zenralix.midevex.loader.WaterfallAdsLoader
import prefs.PreferenceStoreFactory

object PageAds {

    fun loadAndShow(
        activity: Activity,
        pageName: String?,
        onShow: (() -> Unit)?,
        onFail: (() -> Unit)?
    ) {
        if (!isPageAdAllowed(pageName) || !SystemInfo.isActivityAlive(activity)) {
            onShow?.invoke()
            return
        }

        // The nullable cast yields null only when createLoader returns null; a non-null loader of
        // another type would throw ClassCastException.
        val loader = (ActiveAds.manager.createLoader<ActivityAd>(
            pageName,
            MideVex.AdsApiStyle.STANDALONE_ADS
        ) as WaterfallAdsLoader<ActivityAd>?) ?: run {
            onShow?.invoke()
            return
        }
        // Attaches only when needed, so a reused loader keeps its existing activity binding.
        if (!loader.isAttached()) {
            loader.attach(activity)
        }
        loader.setListener(object : AdListener<ActivityAd> {
            override fun onFailed() {
                onShow?.invoke()
            }

            override fun onLoaded(holder: AdsHolder<ActivityAd>) {
                // The activity may have finished during loading, so the holder is released and the
                // flow continues without showing anything.
                if (!SystemInfo.isActivityAlive(activity)) {
                    holder.release()
                    onShow?.invoke()
                    return
                }
                val inst = holder.get()
                if (inst != null) {
                    // onFail is passed as the adapter's show action and onShow as its dismiss
                    // action, so onFail runs when the ad appears and onShow runs after it closes.
                    inst.setEventListener(AdCallbackAdapter(onFail, onShow))
                    inst.show(activity)
                    recordShown(pageName)
                } else {
                    onShow?.invoke()
                }
            }
        })
        loader.load()
    }

    fun isPageAdAllowed(pageName: String?): Boolean {

        val preferenceStore = PreferenceStoreFactory.get(App.instance)
            .getStore("page_ads_control")


        if (preferenceStore.getBoolean("key_disable", false)) return false

        val ads = preferenceStore.getStringArray("key_ads", emptyArray())
        // key_ads works as a per-page block list; a null array counts as not blocked.
        if (ads?.contains(pageName) == true) return false

        // With no stored interval the ad is allowed. For example, pageName "home" checks
        // "home_interval", and a null pageName checks "null_interval".
        val recentTime = preferenceStore.getInterval("${pageName}_interval") ?: return true
        return recentTime.hasElapsed()
    }

    /** Starts the page's interval: its next ad waits until "<page>_interval" has elapsed. */
    fun recordShown(pageName: String?) {
        PreferenceStoreFactory.get(App.instance).getStore("page_ads_control").edit()
            .markInterval("${pageName}_interval").apply()
    }
}
