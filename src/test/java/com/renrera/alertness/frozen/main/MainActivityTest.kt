/*
 * Drives the home screen through Robolectric and a Compose test rule. It checks that each feature
 * card and each row on the Me tab starts the expected activity, and that a back press asks before
 * leaving. home() marks the rating as already shown and then builds the activity. opened()
 * advances the main looper, reads the next started activity, and steps past any AdScreen
 * activities started in between. The state the steps read is shared preferences and the shadow
 * application's queue of started activities.
 */
package com.renrera.alertness.frozen.main

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renrera.alertness.frozen.utils.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.AdScreen
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    /**
     * An empty rule: the tests launch the activity themselves, and the rule only finds and clicks
     * nodes in whatever Compose content is showing.
     */
    @get:Rule val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun home(): MainActivity {
        // Rated before, so the first back press goes to the exit dialog.
        SharedPreferenceUtil.putBoolean2("key_is_showed_five_star", true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The activity started next, past the loading overlay's second and a standalone ad (closed at once). */
    private fun opened(): String? {
        // Two seconds of looper time is enough to cover the overlay's one-second wait before the
        // start call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(app).nextStartedActivity ?: return null
        val name = next.component!!.className
        // Some features are not built yet: their names are enough.
        val cls = runCatching { Class.forName(name) }.getOrNull()
        // The class name is returned when the class cannot be loaded or is not an AdScreen.
        // Otherwise the ad screen is run and closed, and the recursion looks for the activity
        // started after it, one level per ad screen.
        if (cls == null || !AdScreen::class.java.isAssignableFrom(cls)) return name
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(cls as Class<Activity>, next).setup().apply { get().finish() }.pause().stop().destroy()
        return opened()
    }

    @Test fun eachCardOpensItsFeature() {
        home()
        val pkg = "com.renrera.alertness.frozen."
        mapOf(
            "Real-time location" to "realtime.RealTimeMapActivity",
            "Find phone by clap" to "phone.find.PhoneMainActivity",
            "Share secure code" to "share.ShareSecureCodeActivity",
            "Tracked friends" to "friend.TrackedUsersActivity",
            "Alert areas" to "alert.AlertListActivity",
            "Alert history" to "alert.history.AlertHistoryActivity",
            "Nearby places" to "nearby.NearbyPlacesActivity",
        ).forEach { (title, target) ->
            rule.onNodeWithText(title).performScrollTo().performClick()
            // The card title is the assertion message, so a failure names the card whose target
            // differs.
            assertEquals(title, pkg + target, opened())
        }
    }

    @Test fun meRowsOpenAboutAndTutorial() {
        home()
        // The About and Tutorial rows are on the Me tab, so that tab is selected first.
        rule.onNodeWithText("Me").performClick()
        rule.onNodeWithText("About").performScrollTo().performClick()
        assertEquals("com.renrera.alertness.frozen.setting.AboutMeActivity", opened())
        rule.onNodeWithText("Tutorial").performScrollTo().performClick()
        assertEquals("com.renrera.alertness.frozen.share.ShareTutorialActivity", opened())
    }

    @Test fun backAsksBeforeLeaving() {
        val activity = home()
        // Because home() marked the rating as shown, the first press opens the exit dialog. "Give
        // up" dismisses it and the activity stays open.
        activity.onBackPressedDispatcher.onBackPressed()
        rule.onNodeWithText("Give up").performClick()
        assertFalse(activity.isFinishing)
        // The second press shows the dialog again, and "Get reward" is the choice that leaves the
        // activity finishing.
        activity.onBackPressedDispatcher.onBackPressed()
        rule.onNodeWithText("Get reward").performClick()
        assertTrue(activity.isFinishing)
    }
}
