/*
 * Lays out one item per entry of the view model's durationOptions in a Row through
 * ui.DurationItemView. Clicking an item runs DurationOptionClick, which stores that duration only
 * while the sound switch is on.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class DurationOptionRowContent(
    private val ui: RingtonesDetailUi,
    private val enable: Boolean,
    private val setting: MutableState<RingtonesSetting>
) {
    @Composable
    operator fun RowScope.invoke() {

        // When enable is false, every item is still drawn but ignores clicks.
        ui.viewModel.durationOptions.forEach {
            ui.DurationItemView(
                Modifier
                    .padding(bottom = 8.dp)
                    .clickable(
                        enabled = enable,
                        onClick = DurationOptionClick(ui, it)
                    ), it, setting
            )
        }
    }
}
