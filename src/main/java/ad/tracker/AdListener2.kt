/*
 * Turns ad lifecycle callbacks from the MideVex library into tracking work for an AdTracker. Show,
 * click, reward and render events each become a numbered report, queued on the tracker's
 * single-thread executor through enqueueReport. A rendered ad may also log paid revenue to
 * Firebase Analytics, Facebook App Events or both, chosen by bits of the "ad_paid_log_channel"
 * preference. Before a load, onLoadRequested can refuse it because of a VPN or because today's
 * show or click count, read from the tracker's adsRecord table, has reached its limit. Every
 * preference comes from tracker.prefs, the same store AdTracker uses for its own logging.
 */
package ad.tracker

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenralix.midevex.MideVex
import com.zenralix.midevex.MideVex.AdsType
import com.zenralix.midevex.MideVexListener
import ads.controller.AdPriceInfo
import matrix.AdProviderHandler
import prefs.PrefsEditorHolder
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

/**
 * Keeps no state of its own; each callback reads the tracker's prefs, app and executor. AdTracker
 * creates one instance as its listener field.
 */
class AdListener2(private val tracker: AdTracker) : MideVexListener {

    override fun onShown(ads: MideVex, map: Map<String, Any>?) {
        // AdEventHandler delivers a click (interaction) here. A non-reward ad, or a reward ad with
        // no map, reports a click (1). For reward video, an action containing "click" also reports
        // 1, and "reward_verify" reports 3. Both can fire on one call, and other actions report
        // nothing.
        if (ads.adsType != MideVex.AdsType.REWARD_VIDEO || map == null) {
            AdTracker.enqueueReport(tracker, ads, 1, null)
        } else {
            val action = map["action"]
            // The action is lower-cased with Locale.ROOT, so matching does not depend on the
            // device language. A non-string action gives null, and then nothing is reported.
            val key = (if (action is String) action.lowercase(Locale.ROOT) else null)
            if (key != null && key.contains("click")) {
                AdTracker.enqueueReport(tracker, ads, 1, null)
            }
            if (key != null && key.contains("reward_verify")) {
                AdTracker.enqueueReport(tracker, ads, 3, null)
            }
        }
    }

    override fun onDismissed() {
    }

    override fun onClicked(ads: MideVex) {
        // AdEventHandler delivers a show here. Every show is reported (0), before the one-time
        // check.
        AdTracker.enqueueReport(tracker, ads, 0, null)

        val prefs: PrefsEditorHolder = tracker.prefs
        // The flag is set only for a show at least 86,400,000 ms after first launch on a unit id
        // starting with "recall". Earlier shows leave it unset, so later ones can still log.
        if (!prefs.getBoolean("key_has_log_ad_after_24h", false)) {
            val now = System.currentTimeMillis()
            val app = tracker.app
            // initialize is called before firstLaunchTime is read, here and at every other read of
            // it in this code.
            AdProviderHandler.initialize(app)
            val firstLaunchTime = AdProviderHandler.firstLaunchTime
            // 24 * 3600_000 fits in an Int and is widened by the Long subtraction. For example, a
            // first launch at 0, now at 90,000,000 and unit id "recall_home" passes, while the
            // same time with unit id "home" does not.
            if (now - firstLaunchTime >= 24 * 3600_000 && ads.adsUnitId.startsWith("recall")) {
                // The flag is stored before either channel is checked. With a channel value of 0
                // the one-time event is used up without being sent anywhere.
                val editor = prefs.edit()
                editor.putBooleanItem("key_has_log_ad_after_24h", true)
                editor.writeAsync()
                // Bit 1 selects Firebase and bit 2 selects Facebook. A value of 3 logs to both, 2
                // logs only to Facebook and 0 logs to neither.
                val channel = prefs.getInt("ad_paid_log_channel", 0)
                if (channel and 1 != 0) {
                    // The reflection check keeps the Firebase call from running when that class
                    // cannot be loaded.
                    if (AdTracker.classExists("com.google.firebase.analytics.FirebaseAnalytics")) {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(app)
                        val bundle = Bundle()
                        if (ads.originProvider != null) {
                            // The origin provider name is lower-cased with the default locale. The
                            // mediated provider and ad type are sent as their enum names
                            // unchanged.
                            bundle.putString("ad_provider", ads.originProvider.name.lowercase(Locale.getDefault()))
                        }
                        if (ads.provider != null) {
                            bundle.putString("ad_mediated_provider", ads.provider.name)
                        }
                        if (ads.adsType != null) {
                            bundle.putString("ad_type", ads.adsType.name)
                        }
                        bundle.putString("ad_page_name", ads.adsUnitId)
                        firebaseAnalytics.logEvent("ad_after_24h", bundle)
                    }
                }
                // Facebook logging also needs FacebookSdk.isInitialized(). If the SDK is not
                // initialized, the event is not sent, even though the flag is already stored.
                if (prefs.getInt("ad_paid_log_channel", 0) and 2 != 0 &&
                    AdTracker.classExists("com.facebook.appevents.AppEventsLogger")
                ) {
                    if (FacebookSdk.isInitialized()) {
                        val appEventsLogger = AppEventsLogger.newLogger(app)
                        val bundle = Bundle()
                        if (ads.originProvider != null) {
                            bundle.putString("ad_provider", ads.originProvider.name.lowercase(Locale.getDefault()))
                        }
                        if (ads.provider != null) {
                            bundle.putString("ad_mediated_provider", ads.provider.name)
                        }
                        if (ads.adsType != null) {
                            bundle.putString("ad_type", ads.adsType.name)
                        }
                        bundle.putString("ad_page_name", ads.adsUnitId)
                        appEventsLogger.logEvent("ad_after_24h", bundle)
                    }
                }
            }
        }
    }

    /**
     * Decides whether a load may go ahead and calls exactly one of callback.onError or
     * callback.onSuccess. The checks run in the order VPN, show limit, click limit, and the first
     * one that trips decides the error text.
     */
    override fun onLoadRequested(callback: MideVexListener.AdsLoadCallback) {
        val prefs = tracker.prefs;
        var shouldBan = false
        var banReason = StringBuilder()
        // The VPN check runs only when vpn_ban is true and does not depend on the enabled flag. No
        // active network, or no capabilities for it, counts as not on a VPN.
        if (prefs.getBoolean("vpn_ban", false)) {
            val cm = tracker.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val n = cm.activeNetwork
            val caps = if (n != null) cm.getNetworkCapabilities(n) else null
            if (caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) {
                callback.onError("vpn connected")
                return
            }
        }
        // Both daily limits apply only when enabled is true. A limit of 0 or less turns that limit
        // off.
        if (prefs.getBoolean("enabled", false)) {
            val limit = prefs.getInt("ad_show_limit", 0)
            var isShowLimitExceeded = false
            if (limit > 0) {
                // When no list is stored, the default covers eight ad types. An empty stored list
                // skips the count, so that limit never trips.
                val adTypes = prefs.getIntArray(
                    "ad_show_limit_ad_types", intArrayOf(
                        AdsType.SPLASH.value, AdsType.REWARD_VIDEO.value, AdsType.FULLSCREEN_VIDEO.value,
                        AdsType.NATIVE_EXPRESS.value, AdsType.DRAW_EXPRESS.value,
                        AdsType.INTERSTITIAL_EXPRESS.value, AdsType.EXT_INTERSTITIAL_EXPRESS.value,
                        AdsType.BANNER_EXPRESS.value
                    )
                )
                if (adTypes != null && adTypes.isNotEmpty()) {
                    val start_and_end = AdTracker.getDayBounds()
                    // Counts distinct ad uuids rather than rows, so several records for one ad
                    // count once. With 8 types, the first IN list gets 8 placeholders and the
                    // event list gets a single "?".
                    val sqlFormat = "SELECT COUNT(1) FROM (SELECT DISTINCT uuid FROM adsRecord WHERE adsType IN (%s) AND event IN (%s) AND timeStamp BETWEEN ? AND ?)"
                    val sql = String.format(sqlFormat, AdTracker.buildPlaceholders(adTypes.size), "?")
                    val args = ArrayList<String>()
                    for (i in adTypes) {
                        args.add(i.toString())
                    }
                    // The argument order must match the placeholders: type values first, then
                    // event code 0 (the show code), then the start and end of the day in ms.
                    args.add(0.toString())
                    args.add(start_and_end[0].toString())
                    args.add(start_and_end[1].toString())
                    // queryInt returns 0 when the provider or the row is missing, so a failed
                    // query never trips the limit. For example, a limit of 5 with 5 distinct ads
                    // shown today gives 5 >= 5, and the load is refused.
                    isShowLimitExceeded = tracker.queryInt(sql, args.toTypedArray()) >= limit
                }
            }
            if (isShowLimitExceeded) {
                banReason.append("ad show count exceeds limit")
                shouldBan = true
            } else {
                // The click limit is checked only when the show limit did not trip, so banReason
                // holds at most one message.
                val limit = prefs.getInt("ad_click_limit", 0)
                var isClickLimitExceeded = false;
                if (limit > 0) {
                    val adTypes = prefs.getIntArray(
                        "ad_click_limit_ad_types", intArrayOf(
                            AdsType.SPLASH.value, AdsType.REWARD_VIDEO.value, AdsType.FULLSCREEN_VIDEO.value,
                            AdsType.NATIVE_EXPRESS.value, AdsType.DRAW_EXPRESS.value,
                            AdsType.INTERSTITIAL_EXPRESS.value, AdsType.EXT_INTERSTITIAL_EXPRESS.value,
                            AdsType.BANNER_EXPRESS.value
                        )
                    )
                    if (adTypes != null && adTypes.isNotEmpty()) {
                        val start_and_end = AdTracker.getDayBounds()
                        //^[Formating sql string as database request]
                        val sqlFormat = "SELECT COUNT(1) FROM (SELECT DISTINCT uuid FROM adsRecord WHERE adsType IN (%s) AND event IN (%s) AND timeStamp BETWEEN ? AND ?)"
                        val sql = String.format(sqlFormat, AdTracker.buildPlaceholders(adTypes.size), "?")
                        val args = ArrayList<String>()
                        for (i in adTypes) {
                            args.add(i.toString())
                        }
                        // Event code 1 here, the code onShown reports for clicks. Otherwise this
                        // query is the same as the show-limit query.
                        args.add(1.toString())
                        args.add(start_and_end[0].toString())
                        args.add(start_and_end[1].toString())
                        isClickLimitExceeded =
                            tracker.queryInt(sql, args.toTypedArray()) >= limit
                    }
                }
                if (isClickLimitExceeded) {
                    banReason.append("ad click count exceeds limit");
                    shouldBan = true
                }
            }
        }
        if (shouldBan) {
            callback.onError(banReason.toString())
        } else {
            callback.onSuccess()
        }
    }

    /**
     * Reports the render with event code 2 and the price info, then logs paid revenue for each
     * channel bit that is set. Firebase gets an "ad_impression" event and Facebook gets a
     * purchase, each only when originProvider is not null.
     */
    override fun onAdsRendered(ads: MideVex, priceInfo: AdPriceInfo?) {
        AdTracker.enqueueReport(tracker, ads, 2, priceInfo)
        val prefs = tracker.prefs
        val channel = prefs.getInt("ad_paid_log_channel", 0)
        val app = tracker.app
        if (channel and 1 != 0) {
            if (AdTracker.classExists("com.google.firebase.analytics.FirebaseAnalytics")) {
                if (ads.originProvider != null) {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(app)
                    val bundle = Bundle()
                    bundle.putString("ad_platform", ads.originProvider.name.lowercase(Locale.getDefault()))
                    bundle.putString("currency", "USD")
                    val factor = prefs.getDouble("ad_paid_factor_firebase")
                    // This branch needs a non-null priceInfo. preciseEcpm is divided by 100,000
                    // and scaled by the Firebase factor: preciseEcpm 250,000 with factor 1.0 gives
                    // 2.5.
                    bundle.putDouble("value", priceInfo!!.preciseEcpm / 100_000.0 * factor)
                    bundle.putString("ad_source", priceInfo.sourceName)
                    bundle.putString("ad_format", priceInfo.sourceId)
                    bundle.putString("ad_unit_name", priceInfo.sessionId)
                    if (ads.adsType != null) {
                        bundle.putString("ad_type", ads.adsType.name)
                    }
                    if (ads.provider != null) {
                        bundle.putString("ad_mediated_provider", ads.provider.name)
                    }
                    val now = System.currentTimeMillis()
                    AdProviderHandler.initialize(app)
                    // Milliseconds since first launch; an ad rendered one hour after first launch
                    // gives 3,600,000.
                    val delta = now - AdProviderHandler.firstLaunchTime
                    bundle.putLong("ad_show_relative_time", delta)
                    // Precision codes 0 to 3 map to names, and any other value is sent as
                    // "Invalid".
                    val precisionText = when (priceInfo.precisionType) {
                        0    -> "UNKNOWN"
                        1    -> "ESTIMATED"
                        2    -> "PUBLISHER_PROVIDED"
                        3    -> "PRECISE"
                        else -> "Invalid"
                    }
                    bundle.putString("precisionType", precisionText)
                    firebaseAnalytics.logEvent("ad_impression", bundle)
                }
            }
        }
        if (prefs.getInt("ad_paid_log_channel", 0) and 2 != 0) {
            if (AdTracker.classExists("com.facebook.appevents.AppEventsLogger")) {
                if (FacebookSdk.isInitialized()) {
                    if (ads.originProvider != null) {
                        // Any exception on the Facebook path is caught and ignored. The report
                        // already queued and the Firebase event are not affected.
                        try {
                            val appEventsLogger = AppEventsLogger.newLogger(app)
                            val bundle = Bundle()
                            bundle.putString("fb_currency", "USD")
                            bundle.putString("ad_source", priceInfo!!.sourceName)
                            if (ads.adsType != null) {
                                bundle.putString("ad_type", ads.adsType.name)
                            }
                            if (ads.provider != null) {
                                bundle.putString("ad_mediated_provider", ads.provider.name)
                            }
                            val now = System.currentTimeMillis()
                            AdProviderHandler.initialize(app)
                            val delta = now - AdProviderHandler.firstLaunchTime
                            bundle.putLong("ad_show_relative_time", delta)
                            val factor = prefs.getDouble("ad_paid_factor_facebook")
                            val bd =
                                BigDecimal.valueOf((priceInfo.preciseEcpm.toDouble() / 100_000.0) * factor)
                            val cur = Currency.getInstance("USD")
                            appEventsLogger.logPurchase(bd, cur, bundle)
                        } catch (_e: Exception) {
                        }
                    }
                }
            }
        }
    }
}
