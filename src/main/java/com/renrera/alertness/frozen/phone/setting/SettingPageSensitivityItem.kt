/*
 * Renders the activity's sensitivityView() composable as one item of a lazy list.
 */
package com.renrera.alertness.frozen.phone.setting

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class SettingPageSensitivityItem(private val activity: SettingActivity) {
    @Composable
    fun LazyItemScope.Content() {
        activity.sensitivityView()
    }
}
