/*
 * Reads ringtone settings from a private SharedPreferences file, opened once through the App
 * instance.
 */
package com.renrera.alertness.frozen.phone.detail

import com.renrera.alertness.frozen.App

object RingtonesSettingStore {

    val prefs = App.getInstance().getSharedPreferences("ringtones_config.cfg", android.content.Context.MODE_PRIVATE)

    fun loadSettings(): RingtonesSetting {
        // Missing keys fall back to the same defaults as RingtonesSetting.
        return RingtonesSetting(
            soundSwitch = prefs.getBoolean("sound_switch", true),
            volume = prefs.getInt("volume", 100),
            duration = prefs.getInt("duration", 15)
        )
    }
}
