/*
 * Exposes the activity's sensitivityView() as a standalone composable Content entry.
 */
package com.renrera.alertness.frozen.phone.setting

import androidx.compose.runtime.Composable

internal class SensitivityViewContent(private val activity: SettingActivity) {
    @Composable
    fun Content() {
        activity.sensitivityView()
    }
}
