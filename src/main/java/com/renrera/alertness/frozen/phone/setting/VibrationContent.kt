/*
 * Exposes the activity's vibration() composable as a standalone Content entry.
 */
package com.renrera.alertness.frozen.phone.setting

import androidx.compose.runtime.Composable

internal class VibrationContent(private val activity: SettingActivity) {
    @Composable
    fun Content() {
        activity.vibration()
    }
}
