/*
 * Click handler that opens LanguageGuideActivity with the boolean extra is_home set to true, then
 * logs a choose-language event only after startActivity returns without throwing
 */
package com.renrera.alertness.frozen.main

import android.content.Context
import android.content.Intent
import com.renrera.alertness.frozen.guide.LanguageGuideActivity

class MainActivityPage2LanguageClick(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, LanguageGuideActivity::class.java)
        intent.putExtra("is_home", true)
        context.startActivity(intent)
        analytics.EventLogger.logEvent(null, "event_choose_language_click")
    }
}
