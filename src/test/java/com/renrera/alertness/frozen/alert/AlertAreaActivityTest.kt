/*
 * Drives the alert-area editor through Compose finders under Robolectric. The test launches the
 * activity and waits for the second text field to hold the preset name. It clears the field and
 * checks that Save with an empty name only raises a toast. It then types a name and polls the Room
 * table until exactly that one area is stored.
 */
package com.renrera.alertness.frozen.alert

import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renrera.alertness.frozen.database.DatabaseManager
import com.renrera.alertness.frozen.guide.GuidePreferences
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class AlertAreaActivityTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun startsWithTheExampleNameRefusesAnEmptyOneAndSavesTheNamedArea() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The app's start-up store (where the saved language is read for the default city).
        GuidePreferences.preferences = context.getSharedPreferences("sp_config.cfg", Context.MODE_PRIVATE)
        ActivityScenario.launch(AlertAreaActivity::class.java).use {
            // Index 1 takes the second node that accepts text input, so the name field must stay
            // the second editable field on the screen or this lookup picks the wrong one.
            val name = rule.onAllNodes(hasSetTextAction())[1]
            rule.waitUntil { name.fetchSemanticsNode().config[SemanticsProperties.EditableText].text == "My alert area" }
            name.performTextClearance()
            rule.onNodeWithText("Save").performClick()
            rule.waitUntil { ShadowToast.getTextOfLatestToast() == "Please enter a name" }
            name.performTextInput("Home")
            rule.onNodeWithText("Save").performClick()
            rule.waitUntil(5_000) {
                var titles = emptyList<String>()
                // The DAO read runs on its own joined thread, keeping the blocking query off the
                // test's thread. The titles must equal exactly Home, so an area left over from
                // another test makes this wait time out.
                Thread { titles = DatabaseManager.instance.value.alertAreaDao().getAll().map { a -> a.title } }.apply { start() }.join()
                titles == listOf("Home")
            }
        }
    }
}
