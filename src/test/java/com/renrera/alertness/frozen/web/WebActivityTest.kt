/*
 * Launches WebActivity with a title and a URL in its intent extras and checks, through Compose,
 * that the title text is on screen.
 */
package com.renrera.alertness.frozen.web

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class WebActivityTest {
    /**
     * An empty rule launches no activity, so the test starts WebActivity itself through
     * ActivityScenario and uses the rule only to find nodes.
     */
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun showsTheTitleItWasGiven() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebActivity::class.java)
            .putExtra("extra_title", "Terms").putExtra("extra_url", "about:blank")
        ActivityScenario.launch<WebActivity>(intent).use {
            rule.onNodeWithText("Terms").assertIsDisplayed()
        }
    }
}
