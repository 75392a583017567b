/*
 * Applies the vibration on/off switch: it stores the flag, logs the change, and stops the vibrate
 * helper when the switch is turned off.
 */
package com.renrera.alertness.frozen.phone.setting

import androidx.core.content.edit

internal class VibrationSwitch(private val activity: SettingActivity) : (Boolean) -> Unit {
    override operator fun invoke(it: Boolean) {
        val settingConfigHelper = SettingConfigHelper.getInstance()
        settingConfigHelper.getPreferences().edit {
            putBoolean("key_vibration_status", it)
        }
        settingConfigHelper.reportVibrationChange()
        // Turning the switch on starts nothing; only turning it off stops the helper.
        if (!it) {
            VibrateHelper.getInstance(activity).stop()
        }
    }
}
