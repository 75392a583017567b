/*
 * Wraps the activity's settingPage() composable in a plain Box, giving the settings screen one
 * Compose root entry.
 */
package com.renrera.alertness.frozen.phone.setting

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class OnCreateContent(private val activity: SettingActivity) {
    @Composable
    fun Content() {
        Box(modifier = Modifier) {
            activity.settingPage()
        }
    }
}
