/*
 * Base class for an app's ad tracker, holding the preference store, a single-thread executor, the
 * AdListener2 for ad callbacks and the AdObserver for lifetime-value checks. Ad callbacks call
 * enqueueReport, which queues an AdEventTask on the executor. sendReport builds a
 * Report.AdReportRequest, sends it together with any reports that failed earlier, and posts each
 * returned key event to the main thread. Records are written to, and counts read from, a content
 * provider whose authority is the package name plus ".midevex_analytics". Events sent to Firebase
 * and Facebook are gated by bits 1 and 2 of ad_paid_log_channel.
 */
package ad.tracker

import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import com.zennorel.boost.junkcleaner.tracker.TrackerStore
import com.facebook.appevents.AppEventsLogger
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenralix.attribute.AttributionUtils
import com.zenralix.matrix.SystemInfo
import com.zenralix.midevex.MideVex
import com.zenralix.midevex.MideVex.AdsType
import policy.nano.Report
import prefs.PreferenceStoreFactory
import prefs.PrefsEditorHolder
import ads.controller.AdPriceInfo
import matrix.AdProviderHandler
import matrix.MatrixConfig
import matrix.MatrixHttp
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

abstract class AdTracker(app: Application) {
    val listener = AdListener2(this)

    /**
     * Nullable because AdObserver clears it after unregistering. Its Handler is on the main
     * looper, so onChange is delivered on the main thread.
     */
    var observer: AdObserver? = AdObserver(this, Handler(Looper.getMainLooper()))

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * At most one worker thread and an unbounded queue, so tasks run one at a time in the order
     * they were submitted. A core size of 0 with zero keep-alive lets the thread end when it is
     * idle.
     */
    val executor = ThreadPoolExecutor(0, 1, 0, TimeUnit.NANOSECONDS, LinkedBlockingQueue())

    val app: Application
    val authority: String
    val prefs: PrefsEditorHolder

    /**
     * Holds reports whose send threw IOException; sendReport sends them again together with the
     * next new report.
     */
    val pendingReports = ArrayList<Report.AdReportRequest>()

    companion object {
        @JvmStatic
        fun classExists(name: String): Boolean {
            try {
                Class.forName(name)
                return true
            } catch (t: Throwable) {
                return false
            }
        }

        @JvmStatic
        fun buildPlaceholders(count: Int): String {
            if (count < 1) {
                throw RuntimeException("No placeholders")
            } else {
                val b = StringBuilder(count * 2 - 1)
                b.append('?')
                for (idx in 1 until count) {
                    b.append(",?")
                }
                return b.toString()
            }
        }

        @JvmStatic
        fun ltvKey(threshold: Int, prefix: String) =
            "${prefix}_${threshold}"

        //[这里返回的是当天0点到23:59:59.999的毫秒值]
        @JvmStatic
        fun getDayBounds(): LongArray {
            // Both bounds are inclusive in the BETWEEN queries. On a day with a daylight-saving
            // change, the span is not exactly 24 hours.
            return LongArray(2).apply {
                with(java.util.Calendar.getInstance()) { //[取今天的0点和23:59:59的时间值]
                    //^[使用默认时区]
                    this.timeZone = java.util.TimeZone.getDefault()
                    this.timeInMillis = System.currentTimeMillis()
                    this.set(java.util.Calendar.HOUR_OF_DAY, 0)
                    this.set(java.util.Calendar.MINUTE, 0)
                    this.set(java.util.Calendar.SECOND, 0)
                    this.set(java.util.Calendar.MILLISECOND, 0)
                    this@apply[0] = this.timeInMillis
                    this.set(java.util.Calendar.HOUR_OF_DAY, 23)
                    this.set(java.util.Calendar.MINUTE, 59)
                    this.set(java.util.Calendar.SECOND, 59)
                    this.set(java.util.Calendar.MILLISECOND, 999)
                    this@apply[1] = this.timeInMillis
                }
            }
        }

        //[把广告的uuid、adsType、price、事件、渠道和时间戳写入统计内容提供者]
        @JvmStatic
        fun insertEvent(tracker: AdTracker, ads: MideVex, event: Int) {
            val uri = Uri.Builder().scheme("content")
                .authority(String.format(Locale.ROOT, "%1\$s.midevex_analytics", tracker.app.packageName)).build()
            val values = ContentValues()
            values.put("uuid", ads.uuid.toString())
            values.put("adsType", ads.getAdsType().value)
            // The price column holds ads.priority, the same value sendReport sends as ecpm, and it
            // is the column AdObserver sums.
            values.put("price", ads.priority)
            values.put("event", event)
            values.put("adsProvider", ads.getProvider().value)
            values.put("timeStamp", System.currentTimeMillis())
            tracker.app.contentResolver.insert(uri, values)
        }

        //[上报广告事件]
        @JvmStatic
        fun sendReport(tracker: AdTracker, ads: MideVex, event: Int, priceInfo: AdPriceInfo?) {
            val request = Report.AdReportRequest()
            // Event codes map to action types: 0 to 1, 1 to 2, 3 to 3 and 2 to 4. Any other code
            // leaves actionType at its default.
            if (event == 0) {
                request.actionType = 1
            } else if (event == 1) {
                request.actionType = 2
            } else if (event == 3) {
                request.actionType = 3
            } else if (event == 2) {
                request.actionType = 4
            }
            if (priceInfo != null) {
                val ap = Report.AdPaidInfo()
                ap.currency = priceInfo.currencyCode
                ap.precisePrice = priceInfo.preciseEcpm
                ap.precisionType = priceInfo.precisionType
                request.adPaidInfo = ap
            }
            // A null uuid is sent as the literal text "null".
            request.uuid = if (ads.getUuid() != null) ads.getUuid().toString() else "null"
            request.ecpm = ads.priority
            request.pageName = ads.getAdsUnitId()
            request.placementId = ads.getPlacementId()
            request.provider = ads.getProvider().value
            request.adsType = ads.getAdsType().name
            request.platform = ads.originProvider.name
            request.upTime = SystemClock.elapsedRealtime()
            request.gaid = SystemInfo.getAdvertisingId(tracker.app)
            val extra = HashMap<String, String?>()
            val storeContext: Context = TrackerStore.appContext
            val factory: PreferenceStoreFactory = PreferenceStoreFactory.getInstance(storeContext)
            val helper = factory.getStore("attribute_helper")
            var attribution: AttributionUtils.Attribution? = AttributionUtils.Attribution(helper)
            // Attribution fields are added only when mediaSource is non-empty. Otherwise extra
            // stays empty and the request carries an empty array.
            if (TextUtils.isEmpty(attribution?.mediaSource)) {
                attribution = null
            }
            var attributionExtra: HashMap<String, String?>? = null
            attributionExtra = if (attribution != null) {
                val map = HashMap<String, String?>()
                map["mediaSource"] = attribution.mediaSource
                map["adSiteId"] = attribution.adSiteId
                map["adPlanId"] = attribution.adPlanId
                map["adCampaignId"] = attribution.adCampaignId
                map["adCreativeId"] = attribution.adCreativeId
                map
            } else {
                null
            }
            if (attributionExtra != null && attributionExtra.size > 0) {
                extra.putAll(attributionExtra)
            }
            val extraArray = ArrayList<Report.AdReportRequest.ExtraEntry>()
            for (entry in extra.entries) {
                val ee = Report.AdReportRequest.ExtraEntry()
                ee.key = entry.key
                ee.value = entry.value
                extraArray.add(ee)
            }
            request.extra = extraArray.toTypedArray()
            // The new report is added after earlier failures, and the list is copied and cleared
            // before sending, so each call sends every pending report in order. Only an
            // IOException puts a report back in the list; any other exception ends the loop.
            tracker.pendingReports.add(request)
            val reports: List<Report.AdReportRequest> = ArrayList(tracker.pendingReports)
            tracker.pendingReports.clear()
            for (report in reports) {
                try {
                    // The channel value "B0" selects a fixed endpoint. Any other value, including
                    // none, uses TrackerStore.adReportUrl.
                    val key_channel: String? = MatrixConfig.values["key_channel"] as String?
                    val url: String = if (TextUtils.equals(key_channel, "B0")) {
                        "https://report.example/tool-api/ad-report"
                    } else {
                        TrackerStore.adReportUrl
                    }
                    val result = MatrixHttp.sendMessage(
                        tracker.app,
                        url,
                        report,
                        Report.AdReportResponse::class.java,
                        MatrixHttp.HttpMetrics()
                    )
                    // Key events are read only when the status is 0. Each one is posted to the
                    // main handler instead of running on the executor thread.
                    if (result.status == 0) {
                        val response: Report.AdReportResponse? = result.data as Report.AdReportResponse?
                        if (response != null && response.keyEvents != null) {
                            for (event1 in response.keyEvents) {
                                tracker.mainHandler.post(KeyEventTask(tracker, event1))
                            }
                        }
                    }
                } catch (_e: IOException) {
                    tracker.pendingReports.add(report)
                }
            }
        }

        //[插屏广告首次展示时，按距首次启动的时长各记录一次事件]
        @JvmStatic
        fun logShowWindows(tracker: AdTracker, ads: MideVex?) {
            // Only interstitial types count. The flag is set on the first interstitial whatever
            // its age, so later interstitials never log these events.
            if (ads == null || ads.adsType == null) return
            if (ads.adsType == AdsType.INTERSTITIAL_EXPRESS || ads.adsType == AdsType.EXT_INTERSTITIAL_EXPRESS) {
                if (tracker.prefs.getBoolean("key_has_log_ad_within_hourly", false)) return
                val editor = tracker.prefs.edit()
                editor.putBooleanItem("key_has_log_ad_within_hourly", true)
                editor.writeAsync()
                val now = System.currentTimeMillis()
                AdProviderHandler.initialize(tracker.app)
                val delta = now - AdProviderHandler.firstLaunchTime
                // The checks add up: a delta of 5,000,000 ms, about 1.4 hours, logs the 24, 12, 6
                // and 2 hour events but not the 1 hour event.
                if (delta < 24 * 3600_000) tracker.logEvent("ad_show_24_hour")
                if (delta < 12 * 3600_000) tracker.logEvent("ad_show_12_hour")
                if (delta < 6 * 3600_000) tracker.logEvent("ad_show_6_hour")
                if (delta < 2 * 3600_000) tracker.logEvent("ad_show_2_hour")
                if (delta < 3600_000) tracker.logEvent("ad_show_1_hour")
            }
        }

        @JvmStatic
        fun enqueueReport(tracker: AdTracker, ads: MideVex, event: Int, priceInfo: AdPriceInfo?) {
            // Callers only queue work here. The reporting itself runs on the executor thread, in
            // call order.
            tracker.executor.execute(AdEventTask(tracker, ads, event, priceInfo))
        }
    }

    init {
        // Field initializers run before this block, so observer already exists here. The observer
        // is registered only while at least one LTV flag for the current thresholds is still
        // unset.
        this.app = app
        this.authority = String.format(Locale.ROOT, "%1\$s.midevex_analytics", app.packageName)
        this.prefs = PreferenceStoreFactory.getInstance(app).getStore("analytics")
        val ltv50_threshold: Int = prefs.getInt("ltv_50_threshold", 35)
        val ltv30_threshold: Int = prefs.getInt("ltv_30_threshold", 60)
        val key_has_log_ltv_50 = ltvKey(ltv50_threshold, "key_has_log_ltv_50")
        val key_has_log_ltv_30 = ltvKey(ltv30_threshold, "key_has_log_ltv_30")
        if (!prefs.getBoolean(key_has_log_ltv_50, false) || !prefs.getBoolean(key_has_log_ltv_30, false)) {
            if (observer != null) {
                try {
                    val uri = Uri.Builder().scheme("content")
                        .authority(String.format(Locale.ROOT, "%1\$s.midevex_analytics", app.packageName)).build()
                    // With notifyForDescendants set to true, a change to any URI under the
                    // authority reaches onChange. A failed registration is ignored.
                    app.contentResolver.registerContentObserver(uri, true, observer!!)
                } catch (_e: Exception) {
                }
            }
        }
    }

    //[通过内容提供者执行查询，返回第一行第一列的整数值，没有结果时返回0]
    fun queryInt(sql: String, args: Array<String>?): Int {
        var rawResult: Bundle? = null
        // An unstable client is acquired and released in finally. A null client leaves rawResult
        // null, and the method returns 0.
        app.contentResolver.acquireUnstableContentProviderClient(authority)?.run {
            try {
                rawResult = call(
                    "query_raw",
                    sql,
                    args?.let { Bundle().apply { putStringArray("selection_args", it) } })
            } catch (_e: Throwable) {
                _e.printStackTrace()
            } finally {
                release()
            }
        }
        val result = rawResult
        if (result != null) {
            // Only the first column of the first row is read. An empty result, another type or a
            // provider error all give 0, so callers cannot tell a zero count from a failure.
            val rows = result.getParcelableArray("rows")?.map { it as QueryRow? }
            if (rows != null && rows.isNotEmpty()) {
                val row = rows[0]
                //^[类型1表示整数]
                if (row != null && row.types[0] == 1) {
                    return row.values[0] as Int
                }
            }
        }
        return 0
    }

    //[按配置的渠道上报事件]
    @SuppressLint("MissingPermission")
    fun logEvent(eventName: String) {
        // The same empty Bundle goes to both channels, so these events carry only their name.
        val bundle = Bundle()
        bundle.toString()
        val channel = prefs.getInt("ad_paid_log_channel", 0)
        if (channel and 1 != 0) {
            if (classExists("com.google.firebase.analytics.FirebaseAnalytics")) {
                FirebaseAnalytics.getInstance(app).logEvent(eventName, bundle)
            }
        }
        // Facebook needs both the class and an initialized SDK, while Firebase needs only the
        // class.
        if (prefs.getInt("ad_paid_log_channel", 0) and 2 != 0) {
            if (classExists("com.facebook.appevents.AppEventsLogger") &&
                FacebookSdk.isInitialized()
            ) {
                AppEventsLogger.newLogger(app).logEvent(eventName, bundle)
            }
        }
    }
}
