/*
 * Invoking this object draws the activity's Content composable for the given view model.
 */
package com.renrera.alertness.frozen.share

import androidx.compose.runtime.Composable

internal class ContentRestart(
    private val activity: ShareSecureCodeActivity,
    private val vm: ShareSecureCodeViewModel
) {
    @Composable
    operator fun invoke() {
        activity.Content(vm)
    }
}
