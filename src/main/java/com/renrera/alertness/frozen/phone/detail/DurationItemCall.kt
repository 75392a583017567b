/*
 * Holds a modifier, one duration option and the shared settings state, and forwards all three
 * unchanged to ui.DurationItemView when its composable invoke runs.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

private class DurationItemCall(
    private val ui: RingtonesDetailUi,
    private val modifier: Modifier,
    private val durationData: DurationData,
    private val setting: MutableState<RingtonesSetting>
) {
    @Composable
    operator fun invoke() {
        ui.DurationItemView(modifier, durationData, setting)
    }
}
