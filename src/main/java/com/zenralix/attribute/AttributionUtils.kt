/*
 * start creates the helper, launches an AttributionObserver on a main-thread scope and returns the
 * helper. The API client, the preferences holder and the Adjust flow are built lazily by providers
 * that receive this instance, so none of them exists until first used. getSelfAttributeWithRetry
 * copies an Adjust attribution into an AttributeRequest, retries the server call, and maps a
 * successful reply into an Attribution.
 */
package com.zenralix.attribute

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.adjust.sdk.AdjustAttribution
import com.renrera.alertness.frozen.App
import com.zenralix.attribute.nano.AttributeProto.AttributeRequest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import prefs.PrefsEditorHolder
import retrofit2.HttpException
import java.io.IOException

/**
 * Install attribution: Adjust's attribution is sent to the server's /tool-api/attribute, and the
 * server's answer is kept as the [Attribution] in the "attribute_helper" page.
 */
class AttributionUtils(val application: Application) {
    val context: Context = application

    /** The app's server, where AttributionApi is built. */
    val appContext: String = App.baseUrl

    /** Adjust's app token: the system property "app.adjust_token"; without one Adjust stays off. */
    val appToken: String = System.getProperty("app.adjust_token") ?: ""

    /**
     * Starts with every field empty until something replaces it.
     */
    var currentAttribute = Attribution()
    var listener: Listener? = null
    /**
     * This is a public Lazy, so callers can check isInitialized without forcing the flow.
     */
    val adjustFlow: Lazy<SharedFlow<AdjustAttribution>> = lazy(AdjustFlowProvider(this))
    private val api by lazy(AttributionApiProvider(this))
    private val preferences by lazy(PreferencesProvider(this))

    /**
     * The first call creates the preferences holder.
     */
    fun prefs(): PrefsEditorHolder = preferences

    /** The server's attribution for Adjust's; null when three tries fail. */
    suspend fun getSelfAttributeWithRetry(adjust: AdjustAttribution): Attribution? {
        val request = AttributeRequest().apply {
            adid = adjust.adid
            trackerToken = adjust.trackerToken
            trackerName = adjust.trackerName
            network = adjust.network
            campaign = adjust.campaign
            adgroup = adjust.adgroup
            creative = adjust.creative
            clickLabel = adjust.clickLabel
        }
        // A reply that is not ok or has no data counts as a failure, as do IO and HTTP errors. Any
        // other exception propagates to the caller.
        for (attempt in 1..3) {
            try {
                val response = api.fetchAttribution(request)
                val data = response.data
                if (response.isOk && data != null) {
                    return Attribution(
                        data.mediaSource, data.clickTime, data.installTime, data.adSiteId, data.adPlanId,
                        data.adCampaignId, data.adCreativeId, data.extraInfo, data.mtParams
                    )
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: HttpException) {
                e.printStackTrace()
            }
            // Waits 5 s, 10 s and then 15 s after the three failures, so a full failure takes
            // about 30 s before null is returned.
            delay(attempt * 5_000L)
        }
        return null
    }

    /**
     * Declared as a fun interface, so a lambda can serve as the listener.
     */
    fun interface Listener {
        fun onAttributionChanged(attribution: Attribution)
    }

    /**
     * Empty overrides let a subclass implement only the callbacks it needs.
     */
    open class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** Where the install came from, as the server attributed it. */
    data class Attribution(
        val mediaSource: String = "",
        val clickTime: String = "",
        val installTime: String = "",
        val adSiteId: String = "",
        val adPlanId: String = "",
        val adCampaignId: String = "",
        val adCreativeId: String = "",
        val extraInfo: String = "",
        val mtParams: String = ""
    ) {
        /** The values stored by Collector. */
        constructor(prefs: SharedPreferences) : this(
            prefs.getString("media_source", "").orEmpty(), prefs.getString("click_time", "").orEmpty(),
            prefs.getString("install_time", "").orEmpty(), prefs.getString("ad_site_id", "").orEmpty(),
            prefs.getString("ad_plan_id", "").orEmpty(), prefs.getString("ad_campaign_id", "").orEmpty(),
            prefs.getString("ad_creative_id", "").orEmpty(), prefs.getString("extra_info", "").orEmpty(),
            prefs.getString("mt_Params", "").orEmpty()
        )

        /**
         * The same value as mediaSource, under another name.
         */
        val source: String get() = mediaSource
    }

    companion object {
        /** Follows the install's attribution for the app's lifetime. */
        @JvmStatic
        fun start(application: Application): AttributionUtils {
            val utils = AttributionUtils(application)
            // The scope is not kept, so nothing here cancels the observer.
            MainScope().launch { AttributionObserver(utils).run() }
            return utils
        }
    }
}

/**
 * Lets code name the attribution without the enclosing class.
 */
typealias Attribution = AttributionUtils.Attribution
