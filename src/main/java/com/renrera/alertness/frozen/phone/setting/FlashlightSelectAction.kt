/*
 * Saves the chosen flashlight mode, reports the change, stops vibration and restarts blinking with
 * the new pattern.
 */
package com.renrera.alertness.frozen.phone.setting

import androidx.core.content.edit

internal class FlashlightSelectAction(
    private val activity: SettingActivity
) : (SettingConfigHelper.FlashlightMode) -> Unit {
    override fun invoke(it: SettingConfigHelper.FlashlightMode) {
        // 闪光灯模式
        SettingConfigHelper.instance.apply {
            mSp.edit {
                putString("key_flashlight_mode", it.value)
            }
            reportFlashlightChange()
        }
        VibrateHelper.getInstance(activity).stop()
        // Any running blink is stopped before setPattern and blinkOn, so the new pattern starts
        // fresh.
        FlashlightHandler.instance.apply {
            stopBlinking()
            setPattern(it)
            blinkOn()
            // Queues message 1 for 10 000 ms later; FlashlightHandler decides what it does.
            sendEmptyMessageDelayed(1, 10_000)
        }
    }
}
