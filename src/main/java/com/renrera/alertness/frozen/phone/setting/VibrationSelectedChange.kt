/*
 * Handles a newly chosen vibration mode. It saves and logs the mode, stops flashlight blinking and
 * the current vibration, then loads and previews the new pattern.
 */
package com.renrera.alertness.frozen.phone.setting

import androidx.core.content.edit
import com.renrera.alertness.frozen.phone.setting.SettingConfigHelper.VibrationMode

internal class VibrationSelectedChange(private val activity: SettingActivity) : (VibrationMode) -> Unit {
    override operator fun invoke(it: VibrationMode) {
        val settingConfigHelper = SettingConfigHelper.getInstance()
        // Written before reporting, because reportVibrationChange reads the mode back from
        // preferences.
        settingConfigHelper.getPreferences().edit {
            putString("key_vibration_mode", it.value)
        }
        settingConfigHelper.reportVibrationChange()
        val flashlightHandler = FlashlightHandler.instance
        flashlightHandler.stopBlinking()
        val vibrateHelper = VibrateHelper.getInstance(activity)
        vibrateHelper.stop()
        // selectPattern() must run before pattern is read below. A repeat index of -1 plays the
        // timings without looping, and a null pattern means no preview.
        vibrateHelper.selectPattern(it)
        // Play the selected pattern once as a preview
        vibrateHelper.pattern?.let { pattern ->
            vibrateHelper.vibrator.vibrate(pattern.timings, -1)
        }
    }
}
