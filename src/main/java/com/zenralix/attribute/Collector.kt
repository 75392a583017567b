/*
 * Receives attribution results from the flow built in AttributionObserver. Null results and
 * results equal to the cached attribution are dropped.
 */
package com.zenralix.attribute

import kotlinx.coroutines.flow.FlowCollector

// Stores a changed attribution in the preferences and notifies the listener.
internal class Collector(private val utils: AttributionUtils) : FlowCollector<Attribution?> {

    override suspend fun emit(adjustAttribution: Attribution?) {
        if (adjustAttribution != null) {
            // The cache is updated before the write, so a quick repeat value is already treated as
            // a duplicate.
            if (utils.currentAttribute != adjustAttribution) {
                utils.currentAttribute = adjustAttribution
                utils.prefs().edit().apply {

                    putStringItem("media_source", adjustAttribution.mediaSource)
                    putStringItem("click_time", adjustAttribution.clickTime)
                    putStringItem("install_time", adjustAttribution.installTime)
                    putStringItem("ad_site_id", adjustAttribution.adSiteId)
                    putStringItem("ad_plan_id", adjustAttribution.adPlanId)
                    putStringItem("ad_campaign_id", adjustAttribution.adCampaignId)
                    putStringItem("ad_creative_id", adjustAttribution.adCreativeId)
                    // extra_info is stored as its string form.
                    putStringItem("extra_info", adjustAttribution.extraInfo.toString())
                    putStringItem("mt_Params", adjustAttribution.mtParams)
                    // Unlike putStringItem, the value comes before the key here.
                    putLongItem(
                        System.currentTimeMillis(),
                        "previous_update_time",
                    )
                    writeAsync()
                }
                // The listener is told after the async write is queued, and before it has surely
                // finished.
                utils.listener?.onAttributionChanged(utils.currentAttribute)
            }
        }
    }
}
