/*
 * Drives the first-run screens in Robolectric. The splash goes to the language guide or the home
 * screen depending on the has_show_guide flag. Choosing a language saves its locale and opens the
 * intro. The permission page asks for location once, then sends the user to app settings after a
 * denial. Activities are built with Robolectric controllers, and their outgoing intents are read
 * from the application shadow.
 */
package com.renrera.alertness.frozen.guide

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.main.MainActivity
import com.renrera.alertness.frozen.splash.SplashActivity
import com.renrera.alertness.frozen.utils.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class FirstRunTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<App>()

    /** The splash with the window focus, given it again (as when its ad closes); where it went, past the ad screen. */
    private fun splash(hot: Boolean): Pair<SplashActivity, Intent?> {
        val intent = Intent(app, SplashActivity::class.java).putExtra("intent_key_hot_splash", hot)
        // The 13 s and then 3 s idles advance the splash's posted work by that much clock time.
        // Work delayed past those times leaves no intent to find.
        val controller = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().windowFocusChanged(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13))
        controller.windowFocusChanged(false).windowFocusChanged(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Drains every started intent in order. The first one not aimed at the ad screen is where
        // the splash went, or null if there is none.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        return controller.get() to started.firstOrNull { it.component?.className != "standin.AdScreen" }
    }

    @Test fun splashOpensTheGuideFirstThenHomeAndAHotSplashOnlyCloses() {
        SharedPreferenceUtil.putBoolean2("has_show_guide", false)
        // Each splash call drains the started intents, so the next call sees only its own.
        assertEquals(LanguageGuideActivity::class.java.name, splash(hot = false).second!!.component!!.className)
        SharedPreferenceUtil.putBoolean2("has_show_guide", true)
        assertEquals(MainActivity::class.java.name, splash(hot = false).second!!.component!!.className)
        val (hot, next) = splash(hot = true)
        // A hot splash starts nothing past the ad screen and finishes itself.
        assertNull(next)
        assertTrue(hot.isFinishing)
    }

    @Test fun chosenLanguageIsSavedThenTheIntroOpens() {
        Robolectric.buildActivity(LanguageGuideActivity::class.java).setup()
        compose.onNodeWithText("Spanish").performClick()
        compose.onNodeWithText("Select").performClick()
        val saved = app.getSharedPreferences("sp_config.cfg", Context.MODE_PRIVATE)
        // Choosing Spanish must store language es with country MX in sp_config.cfg.
        assertEquals("es" to "MX", saved.getString("locale_language", null) to saved.getString("locale_country", null))
        assertEquals(IntroduceGuideActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test fun locationIsAskedOnceThenInTheSettings() {
        // The common page outlives each test's app; other screens set this flag too.
        SharedPreferenceUtil.putBoolean2("key_has_required_permission", false)
        val controller = Robolectric.buildActivity(PermissionGuideActivity::class.java).setup()
        val page = controller.get()
        compose.onNodeWithContentDescription("I agree to the Privacy Policy").performClick()
        val asked = shadowOf(page).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), asked.requestedPermissions.toList())
        // Each -1 is PackageManager.PERMISSION_DENIED, so both location permissions come back
        // refused.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1, -1))
        assertFalse(page.locationGranted.value)
        // Denied once: the tick now opens the app's settings, where the user grants it.
        compose.onNodeWithContentDescription("I agree to the Privacy Policy").performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // Pausing and resuming makes the page check the permission again, which now reports it
        // granted.
        controller.pause().resume()
        assertTrue(page.locationGranted.value)
    }
}
