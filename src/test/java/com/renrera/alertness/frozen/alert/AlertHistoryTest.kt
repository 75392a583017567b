/*
 * Exercises the alert history screen end to end. Two alerts are written straight to the database,
 * one three days old and one ten minutes old, and the list is checked for their texts and
 * formatted time. Moving the start date to now through the view model's date-picker callback must
 * drop the older alert. Tapping a nickname starts the per-friend history, which is launched from
 * the captured intent and must hold only that friend's alerts.
 */
package com.renrera.alertness.frozen.alert

import android.app.Application
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renrera.alertness.frozen.alert.history.AlertHistoryActivity
import com.renrera.alertness.frozen.alert.history.AlertHistoryPageTimePicker3
import com.renrera.alertness.frozen.alert.history.AlertHistoryViewModel
import com.renrera.alertness.frozen.alert.history.AlertUserHistoryActivity
import com.renrera.alertness.frozen.database.AlertInfo
import com.renrera.alertness.frozen.database.DatabaseManager
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(AndroidJUnit4::class)
class AlertHistoryTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun listsAlertsWithTheirTimeRequeriesWhenTheStartDateMovesAndOpensAFriendsOwn() {
        val now = System.currentTimeMillis()
        Thread {
            val dao = DatabaseManager.instance.value.alertDao()
            // 86_400_000 ms is one day, so this alert is three days old. The next one, at 600_000
            // ms back, is ten minutes old.
            dao.insertAlert(AlertInfo(alertTime = now - 3 * 86_400_000L, nickName = "Ann", areaTitle = "Park", isEnter = false))
            dao.insertAlert(AlertInfo(alertTime = now - 600_000L, nickName = "Bob", areaTitle = "School", isEnter = true))
        }.apply { start() }.join()
        ActivityScenario.launch(AlertHistoryActivity::class.java).use { scenario ->
            rule.waitUntil(5_000) { rule.onAllNodesWithText("Entered School").fetchSemanticsNodes().isNotEmpty() }
            // The expected text uses this pattern and the default locale, so the screen must
            // format alert times the same way for the node to be found.
            rule.onNodeWithText(SimpleDateFormat("HH:mm  MM/dd/yyyy", Locale.getDefault()).format(now - 600_000L)).assertExists()
            rule.onNodeWithText("Left Park").assertExists()
            scenario.onActivity {
                val viewModel = ViewModelProvider(it)[AlertHistoryViewModel::class.java]
                viewModel.isLoading = true // the start date is picked
                // The picker's callback is called directly with now, with isLoading set first as
                // the comment says picking does. The wait below then expects Ann's three-day-old
                // row gone while Bob's ten-minute-old row stays.
                AlertHistoryPageTimePicker3({}, viewModel)(now)
            }
            rule.waitUntil(5_000) {
                rule.onAllNodesWithText("Left Park").fetchSemanticsNodes().isEmpty() &&
                    rule.onAllNodesWithText("Entered School").fetchSemanticsNodes().isNotEmpty()
            }
            rule.onNodeWithText("Bob").performClick()
        }
        // Bob's own page: his alerts at any time, none of Ann's
        val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        ActivityScenario.launch<AlertUserHistoryActivity>(opened).use {
            rule.waitUntil(5_000) { rule.onAllNodesWithText("Entered School").fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("History: Bob").assertExists()
            rule.onAllNodesWithText("Left Park").assertCountEquals(0)
        }
    }
}
