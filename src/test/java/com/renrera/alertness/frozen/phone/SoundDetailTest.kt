/*
 * Opens RingtonesDetailActivity with a sound index as an intent extra and checks both ways of
 * leaving it. Apply saves the index and the chosen duration and then closes. A back press followed
 * by abandon closes without saving either. Results are read back from RingtonesSettingStore.
 */
package com.renrera.alertness.frozen.phone

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.phone.detail.RingtonesDetailActivity
import com.renrera.alertness.frozen.phone.detail.RingtonesSettingStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The sound page, opened as the grid opens it: with the sound's model index; on a phone-sized screen, where it all shows. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class SoundDetailTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<App>()

    /**
     * onActivity runs before launch returns, so page is already set when it is returned.
     */
    private fun open(index: Int): RingtonesDetailActivity {
        lateinit var page: RingtonesDetailActivity
        ActivityScenario.launch<RingtonesDetailActivity>(Intent(app, RingtonesDetailActivity::class.java)
            .putExtra("main_model_index", index)).onActivity { page = it }
        return page
    }

    @Test fun applySavesTheSoundAndItsDurationForTheNextAlarm() {
        // Index 4 with the 30s choice should leave the store holding 4 and a duration of 30 after
        // Apply.
        open(4).let { page ->
            rule.onNodeWithText("30s").performClick()
            rule.onNodeWithText(app.getString(R.string.apply)).performClick()
            rule.waitForIdle()
            assertTrue(page.isFinishing)
            assertEquals(4, RingtonesSettingStore.prefs.getInt("main_model_index", 0))
            assertEquals(30, RingtonesSettingStore.loadSettings().duration)
        }
    }

    @Test fun backAsksAndAbandonLeavesWithoutSaving() {
        open(2).let { page ->
            rule.onNodeWithText("1m").performClick()
            // onBackPressed is what raises the leave dialog that offers abandon.
            @Suppress("DEPRECATION") page.onBackPressed()
            rule.onNodeWithText(app.getString(R.string.abandon)).performClick()
            rule.waitForIdle()
            assertTrue(page.isFinishing)
            // The checks only ask that 2 and 60 were not written, whatever earlier tests left in
            // the store.
            assertNotEquals(2, RingtonesSettingStore.prefs.getInt("main_model_index", 0))
            assertNotEquals(60, RingtonesSettingStore.loadSettings().duration)
        }
    }
}
