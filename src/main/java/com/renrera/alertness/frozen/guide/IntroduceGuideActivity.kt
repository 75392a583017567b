/*
 * Shows the introduction guide as Compose content and, when the page signals completion, opens
 * PermissionGuideActivity and closes itself. While the guide is on screen, back presses do
 * nothing. Each creation also stores a page-specific text in the view model and logs a show event.
 */
package com.renrera.alertness.frozen.guide

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.renrera.alertness.frozen.simplify.getActivityPrefix
import com.renrera.alertness.frozen.utils.setImmersiveStatusBar
import com.zenralix.matrix.SystemInfo
import analytics.Analytics

class IntroduceGuideActivity : ComponentActivity() {
    private val introducePage: IntroducePage by lazy {
        IntroducePage()
    }

    private val viewModel: GuideTextViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setImmersiveStatusBar()
        SystemInfo.setImmersive(this, false)
        setContent {
            introducePage.ContentWidget {
                startActivity(Intent(this@IntroduceGuideActivity, PermissionGuideActivity::class.java))
                // Finishing after starting the next screen drops the guide from the back stack, so
                // back from the permission guide cannot return here.
                finish()
            }
        }
        // Back navigation is swallowed while the guide is shown.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
        // The activity-scoped view model survives configuration changes, but this value is
        // rewritten on every onCreate.
        viewModel.text.value = getActivityPrefix(this) + "new_guide_page_show_native_express"
        // Runs on every onCreate, so recreation logs the event again.
        Analytics.getInstance(this).logEvent("event_new_guide_page_show")
    }
}
