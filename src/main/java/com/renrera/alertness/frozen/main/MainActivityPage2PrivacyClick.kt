/*
 * Click handler that logs a privacy-policy event first, then opens WebActivity with the title and
 * URL it was built with as the extra_title and extra_url extras
 */
package com.renrera.alertness.frozen.main

import android.content.Context
import android.content.Intent
import com.renrera.alertness.frozen.web.WebActivity

class MainActivityPage2PrivacyClick(
    private val context: Context,
    private val privacyUrl: String,
    private val privacyTitle: String
) : () -> Unit {
    override fun invoke() {
        analytics.EventLogger.logEvent(null, "event_privacy_policy_click")
        // putExtra returns the same Intent, so the chained calls build and configure a single
        // intent
        val intent = Intent(context, WebActivity::class.java)
            .putExtra("extra_title", privacyTitle)
            .putExtra("extra_url", privacyUrl)
        context.startActivity(intent)
    }
}
