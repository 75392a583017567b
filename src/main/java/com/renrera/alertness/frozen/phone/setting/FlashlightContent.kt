/*
 * Reruns SettingActivity.flashlight each time Compose calls it, passing the stored flags with bit
 * 1 set and run through updateChangedFlags.
 */
package com.renrera.alertness.frozen.phone.setting

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class FlashlightContent(
    private val activity: SettingActivity,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        activity.flashlight(composer, updateChangedFlags(this.changed or 1))
    }
}
