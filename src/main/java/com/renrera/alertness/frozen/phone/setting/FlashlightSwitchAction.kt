/*
 * Saves the flashlight on/off flag and reports the change; a false flag also stops blinking, while
 * a true one starts nothing here.
 */
package com.renrera.alertness.frozen.phone.setting

import androidx.core.content.edit

internal object FlashlightSwitchAction : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // 闪光灯开关状态
        SettingConfigHelper.instance.apply {
            mSp.edit {
                putBoolean("key_flashlight_status", it)
            }
            reportFlashlightChange()
        }
        // 如果关闭则停止闪烁
        if (!it) FlashlightHandler.instance.stopBlinking()
    }
}
