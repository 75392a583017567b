/*
 * Forwards activity pause and resume events to Adjust while the attribution flow is active. It can
 * push a late attribution into that flow's channel.
 */
package com.zenralix.attribute

import android.app.Activity
import android.text.TextUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import kotlinx.coroutines.channels.ProducerScope

internal class LifecycleCallbacks(
    private val utils: AttributionUtils,
    private val channel: ProducerScope<AdjustAttribution>
) : AttributionUtils.ActivityLifecycleAdapter() {

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
        // This only sends when no media source is stored yet, which covers an attribution that
        // becomes available after start-up.
        if (Adjust.getAttribution() != null && TextUtils.isEmpty(utils.currentAttribute.mediaSource)) {
            channel.trySend(Adjust.getAttribution())
        }
    }
}
