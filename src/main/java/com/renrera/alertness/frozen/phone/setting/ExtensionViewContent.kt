/*
 * Builds one settings card: a styled column with a title, a divider line, and a row that pairs a
 * text label with a switch bound to activity.settingsState.isEnabled. All of it is emitted inside
 * one restart group. When that group ends, the class registers a new copy of itself, so Compose
 * can rerun just this card when state it read changes.
 */
package com.renrera.alertness.frozen.phone.setting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.phone.utils.compose.Line

internal class ExtensionViewContent(
    private val activity: SettingActivity,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored flags get bit 1 set and go through updateChangedFlags once; the result is
        // kept for the copy registered at the end.
        val flags = updateChangedFlags(this.changed or 1)
        val restartComposer = composer.startRestartGroup(-1176527740)
        Column(modifier = activity.cardStyle(Modifier), verticalArrangement = Arrangement.Top) {
            activity.cardTitle(R.string.v_app_more_settings, 512, 2, restartComposer, null)
            Line(Modifier.padding(top = 11.dp), null, restartComposer, 6, 2)
            Row(modifier = Modifier.padding(top = 16.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                val text = stringResource(R.string.v_privacy_album)
                Text(
                    text = text,
                    modifier = Modifier.weight(1f).padding(end = 20.dp),
                    color = Color(0xCCFFFFFF)
                )
                // The switch shows isEnabled, but a tap only raises enableRequested, and only
                // while isEnabled is false. Nothing here turns isEnabled off, so a tap on a switch
                // that is already on does nothing in this lambda.
                activity.settingSwitch(
                    activity.settingsState.isEnabled,
                    Modifier.clickable(onClick = {
                        if (!activity.settingsState.isEnabled.value) {
                            activity.settingsState.enableRequested.value = true
                        }
                    }),
                    restartComposer, 512, 0
                )
            }
        }
        // endRestartGroup gives null when nothing inside read observable state. Otherwise the new
        // ExtensionViewContent, holding the reworked flags, becomes the block Compose reruns, for
        // example after isEnabled changes.
        restartComposer.endRestartGroup()?.updateScope(ExtensionViewContent(activity, flags))
    }
}
