/*
 * Checks the alert-area list against the app's shared database. With no areas, the list must show
 * the safe-area row. Once an area is inserted, tapping its title must start the area editor with
 * that area as a parcelable extra. Areas are cleared before and after the test because other tests
 * use the same database.
 */
package com.renrera.alertness.frozen.alert

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renrera.alertness.frozen.database.AlertArea
import com.renrera.alertness.frozen.database.DatabaseManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class AlertListTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The app's database outlives a test here: it starts and ends empty of areas. */
    private fun clearAreas() = Thread {
        // Deletes rows one at a time by id from getAll, on a joined thread, so the test continues
        // only after the table is empty.
        DatabaseManager.instance.value.alertAreaDao().run { getAll().forEach { deleteArea(it.areaId) } }
    }.apply { start() }.join()

    @Test fun emptyListShowsItsRowThenASavedAreaOpensForEditing() {
        clearAreas()
        // Each launch is closed by use before the database changes, so the second launch reads the
        // inserted area from a new screen.
        ActivityScenario.launch(AlertListActivity::class.java).use {
            rule.waitUntil(5_000) { rule.onAllNodesWithText("You are in a safe area").fetchSemanticsNodes().isNotEmpty() }
        }
        Thread { DatabaseManager.instance.value.alertAreaDao().insertArea(AlertArea(title = "Pool", locationAddress = "Street")) }
            .apply { start() }.join()
        ActivityScenario.launch(AlertListActivity::class.java).use {
            rule.waitUntil(5_000) { rule.onAllNodesWithText("Pool").fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("Pool").performClick()
            val edit = shadowOf(app).nextStartedActivity
            assertEquals(AlertAreaActivity::class.java.name, edit.component?.className)
            // The editor must receive the area under the key keyArea, read back with the typed
            // getParcelableExtra overload.
            assertEquals("Pool", edit.getParcelableExtra("keyArea", AlertArea::class.java)?.title)
        }
        clearAreas()
    }
}
