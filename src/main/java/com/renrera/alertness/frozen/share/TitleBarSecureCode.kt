/*
 * Logs a click event tagged with this page as its source, then opens ShareTutorialActivity with 1
 * passed as the "_extra_route_page" extra.
 */
package com.renrera.alertness.frozen.share

import android.content.Intent
import tracking.AnalyticsTracker

internal class TitleBarSecureCode(private val activity: ShareSecureCodeActivity) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.logEvent("event_find_my_secure_code_click", "source", "share_my_secure_code_page")
        val intent = Intent(activity, ShareTutorialActivity::class.java)
        intent.putExtra("_extra_route_page", 1)
        activity.startActivity(intent)
    }
}
