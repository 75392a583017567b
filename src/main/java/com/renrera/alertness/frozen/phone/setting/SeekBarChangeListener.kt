/*
 * Turns a finished drag of the sensitivity slider into saved state. The new progress goes to the
 * activity's Compose state, to the key_sensitivity preference and to an analytics event, and then
 * it rescales the volume of both detectors.
 */
package com.renrera.alertness.frozen.phone.setting

import android.os.Build
import android.widget.SeekBar
import analytics.EventLogger
import androidx.core.content.edit
import com.renrera.alertness.frozen.phone.detector.DetectorFeatureManager
import com.renrera.alertness.frozen.phone.detector.DetectorManager

internal class SeekBarChangeListener(private val activity: SettingActivity) :
    SeekBar.OnSeekBarChangeListener {
    /**
     * Left empty, so nothing is stored or applied while the thumb moves; only the release in
     * onStopTrackingTouch takes effect.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val newSens = seekBar.progress
        activity.settingsState.selectedIndex.intValue = newSens
        val settingConfigHelper = SettingConfigHelper.getInstance()
        settingConfigHelper.getPreferences().edit {
            putInt("key_sensitivity", newSens)
        }
        // getSensitivity() reads back the value just put above, because edit applies to the
        // in-memory preferences before it returns.
        EventLogger.logEvent(
            "event_sound_sensitivity_change",
            LinkedHashMap<String, Any>().apply {
                put("sensitivity", settingConfigHelper.getSensitivity())
            },
            null
        )
        val manager =
            DetectorFeatureManager.instance.detectorManager
        // Primary volume is the progress as a fraction, e.g. progress 50 gives 0.5; a null
        // detector is skipped.
        manager.primaryDetector?.volume = (newSens / 100.0f).toDouble()
        // Secondary volume scales the raw progress by 0.4 on API 31 and above, otherwise by 0.8,
        // so progress 50 gives 20.0 or 40.0.
        manager.secondaryDetector?.volume = (newSens * if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            0.4f
        } else {
            0.8f
        }).toDouble()
    }
}
