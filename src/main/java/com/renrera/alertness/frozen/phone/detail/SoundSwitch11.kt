/*
 * Toggles the sound switch by negating soundSwitch, read from the captured setting state. It then
 * writes a new RingtonesSetting into the view model's settings, keeping that state's volume and
 * duration.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.compose.runtime.MutableState

internal class SoundSwitch11(private val ui: RingtonesDetailUi, private val setting: MutableState<RingtonesSetting>) : () -> Unit {
    override fun invoke() {
        val viewModel: RingtonesDetailViewModel = this.ui.viewModel
        val soundSwitch: Boolean = !setting.value.soundSwitch
        val settings: MutableState<RingtonesSetting> = viewModel.settings
        val value = settings.value
        // Assigning a new object to the MutableState lets readers of settings recompose. For
        // example, a captured true is written as false.
        settings.value = RingtonesSetting(soundSwitch, value.volume, value.duration)
    }
}
