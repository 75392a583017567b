/*
 * Click handler that logs a tutorial event, then opens ShareTutorialActivity with 0 in the
 * _extra_route_page extra
 */
package com.renrera.alertness.frozen.main

import android.content.Context
import android.content.Intent
import com.renrera.alertness.frozen.share.ShareTutorialActivity

class MainActivityPage2TutorialClick(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        analytics.EventLogger.logEvent(null, "event_tutorial_click")
        val intent = Intent(context, ShareTutorialActivity::class.java)
        intent.putExtra("_extra_route_page", 0)
        context.startActivity(intent)
    }
}
