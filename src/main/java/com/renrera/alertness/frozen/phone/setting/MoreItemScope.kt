/*
 * Draws one full-width, 36 dp row: a string-resource label that takes the free width, then an
 * image. First it folds the stored flags and default bits into a dirty value, asking the composer
 * about titleResId and modifier. It skips the row when neither input changed and the composer is
 * skipping. Then it registers a fresh copy of itself for reruns.
 */
package com.renrera.alertness.frozen.phone.setting

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.phone.ui.theme.ThemeColors

internal class MoreItemScope(
    private val activity: SettingActivity,
    private val titleResId: Int,
    private val modifier: Modifier?,
    private val changed: Int,
    private val default: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val flags = updateChangedFlags(this.changed or 1)
        var modifier = this.modifier
        val restartComposer = composer.startRestartGroup(-2104505616)
        // Work out which arguments may have changed so the item can be skipped when nothing did
        var dirty = if ((default and 1) != 0) {
            // When bit 1 of default is set, the title slot becomes 6 without asking the composer.
            flags or 6
        } else if ((flags and 0xe) == 0) {
            (if (restartComposer.changed(titleResId)) 4 else 2) or flags
        } else {
            flags
        }
        val modifierDefault = default and 2
        if (modifierDefault != 0) {
            // Bit 2 of default fills the modifier slot with 0x30. If that bit is clear and flags
            // leave 0x70 empty, the composer is asked: 32 means changed and 16 means unchanged.
            dirty = dirty or 0x30
        } else if ((flags and 0x70) == 0) {
            dirty = dirty or if (restartComposer.changed(modifier)) 32 else 16
        }
        // For example, an unchanged title (2) plus an unchanged modifier (16) gives 18, with no
        // other masked bit set, so the row stays as last drawn. A changed input adds 4 or 32
        // instead and breaks the match.
        if ((dirty and 0x5b) == 18 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            if (modifierDefault != 0) {
                modifier = Modifier
            }
            Row(
                modifier = Modifier.fillMaxWidth().height(36.dp).then(modifier!!),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    val text = stringResource(titleResId)
                    Text(
                        text = text,
                        modifier = Modifier.weight(1f),
                        color = ThemeColors.surfaceTint
                    )
                    Image(
                        painter = painterResource(R.drawable.v_utils_ic_caret_right),
                        contentDescription = ""
                    )
                }
            )
        }
        // The copy gets the resolved modifier and the same default bits, so a rerun resolves them
        // the same way.
        restartComposer.endRestartGroup()?.updateScope(MoreItemScope(activity, titleResId, modifier, flags, default))
    }
}
