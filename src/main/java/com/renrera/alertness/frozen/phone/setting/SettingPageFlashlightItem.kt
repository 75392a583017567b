/*
 * Renders the activity's flashlight() composable as an item inside a lazy list scope.
 */
package com.renrera.alertness.frozen.phone.setting

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class SettingPageFlashlightItem(private val activity: SettingActivity) {
    @Composable
    fun LazyItemScope.Content() {
        activity.flashlight()
    }
}
