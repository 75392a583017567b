package com.renrera.alertness.frozen.guide

import android.Manifest
import android.content.Context
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.utils.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class FirstRunTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test fun chosenLanguageIsSavedThenTheIntroOpens() {
        Robolectric.buildActivity(LanguageGuideActivity::class.java).setup()
        compose.onNodeWithText("Spanish").performClick()
        compose.onNodeWithText("Select").performClick()
        val saved = app.getSharedPreferences("sp_config.cfg", Context.MODE_PRIVATE)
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
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1, -1))
        assertFalse(page.locationGranted.value)
        // Denied once: the tick now opens the app's settings, where the user grants it.
        compose.onNodeWithContentDescription("I agree to the Privacy Policy").performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        controller.pause().resume()
        assertTrue(page.locationGranted.value)
    }
}
