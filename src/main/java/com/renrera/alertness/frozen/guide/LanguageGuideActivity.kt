/*
 * Runs the language picker, which has two modes set by the is_home extra: first run or opened from
 * home. onCreate draws LanguageGuidePage. Picking an option applies its locale, refreshes the
 * recall policy, opens the next screen and finishes this one. Back presses are blocked only in
 * first-run mode, and each mode logs its own page-show event.
 */
package com.renrera.alertness.frozen.guide

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import tracking.AnalyticsTracker
import analytics.EventLogger
import com.renrera.alertness.frozen.main.MainActivity
import com.renrera.alertness.frozen.recall.RecallPolicyParser

class LanguageGuideActivity : ComponentActivity() {


    companion object {

        /**
         * Intent boolean extra; when absent it reads as false, which means first-run mode.
         */
        const val EXTRA_IS_HOME = "is_home"
    }

    private val languageGuidePage by lazy { LanguageGuidePage() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val isHome = intent.getBooleanExtra(EXTRA_IS_HOME, false)


        setContent {
            // onBackClick goes through the dispatcher, so in first-run mode the blocker added
            // below also swallows the on-screen back button.
            languageGuidePage.Scaffold(
                isHome,
                onClick = { option ->
                    val locale = option.locale
                    LocaleUtils.setLocale(this, locale, true)

                    RecallPolicyParser.getInstance().refresh()



                    val isHome = intent.getBooleanExtra(EXTRA_IS_HOME, false)
                    if (!isHome) {
                        // First run continues to the introduction; home mode returns to the main
                        // screen.
                        startActivity(Intent(this, IntroduceGuideActivity::class.java))
                    } else {
                        startActivity(Intent(this, MainActivity::class.java))
                    }
                    finish()


                    AnalyticsTracker.logEvent("event_save_language_click", "language", locale.language)
                },
                onBackClick = {
                    onBackPressedDispatcher.onBackPressed()
                }
            )
        }
        if (!isHome) {
            // The callback is enabled when it is constructed, so back does nothing for the rest of
            // this activity's life.
            onBackPressedDispatcher.addCallback(BackPressBlocker())
        }
        if (isHome) {
            EventLogger.logEvent(null, "event_choose_language_page_show")
        } else {
            EventLogger.logEvent(null, "event_language_page_show")
        }
    }


}
