/*
 * Hosts RatingDialog in a bare ComponentActivity and checks when it appears. It should appear only
 * after about twenty seconds on the page, only in review mode, and only if it was never shown
 * before. stayOnPage() writes both preference flags, sets the content and advances the main
 * looper. pass() moves the clock further and lets Compose settle before the next check.
 */
package com.renrera.alertness.frozen.main.rating

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renrera.alertness.frozen.utils.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.PreferenceStoreFactory
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class RatingDialogTest {
    @get:Rule val rule = createEmptyComposeRule()

    /** The stores outlive a test (static holders), so each test sets both flags. */
    private fun stayOnPage(seconds: Long, reviewMode: Boolean = true, shownBefore: Boolean = false) {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // commit() writes the flag at once, so the value is in place before the dialog's content
        // is set below.
        PreferenceStoreFactory.get(app).get().edit().putBoolean("key_is_verify", reviewMode).commit()
        SharedPreferenceUtil.putBoolean2("key_is_showed_five_star", shownBefore)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // forcedDisplay starts false here, so any appearance has to come from time spent on the
        // page.
        activity.setContent { RatingDialog(forcedDisplay = mutableStateOf(false)) }
        pass(seconds)
    }

    private fun pass(seconds: Long) {
        // Looper time drives the delay, and waitForIdle() then lets recomposition show or hide the
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        rule.waitForIdle()
    }

    @Test fun showsAfterTwentySecondsAndThanksForLowRatings() {
        // At 19 s the dialog is still hidden. Two more seconds make 21 s, past the twenty-second
        // mark.
        stayOnPage(19)
        rule.onNodeWithText("Do you like this app?").assertDoesNotExist()
        pass(2)
        // Three stars counts as low: the dialog shows a thanks toast, starts no activity, closes,
        // and records itself as shown.
        rule.onNodeWithContentDescription("3").performClick()
        rule.onNodeWithText("Submit").performClick()
        assertEquals("Thanks for your feedback!", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity)
        rule.onNodeWithText("Do you like this app?").assertDoesNotExist()
        assertTrue(SharedPreferenceUtil.getBoolean2("key_is_showed_five_star", false))
    }

    @Test fun neverShownTwice() {
        stayOnPage(21, shownBefore = true)
        rule.onNodeWithText("Do you like this app?").assertDoesNotExist()
    }

    @Test fun notShownOutOfReviewMode() {
        stayOnPage(21, reviewMode = false)
        rule.onNodeWithText("Do you like this app?").assertDoesNotExist()
    }
}
