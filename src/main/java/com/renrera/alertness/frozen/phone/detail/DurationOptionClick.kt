package com.renrera.alertness.frozen.phone.detail

internal class DurationOptionClick(
    private val ui: RingtonesDetailUi,
    private val durationData: DurationData
) : () -> Unit {
    override fun invoke() {
        val duration = durationData.duration
        val settingSt = ui.viewModel.settings
        // The value is read at click time, so the copy starts from the latest setting.
        val ringtonesSetting = settingSt.value
        // The duration can only be changed while the sound is switched on
        if (ringtonesSetting.soundSwitch) {
            settingSt.value = ringtonesSetting.copy(duration = duration)
        }
    }
}
