/*
 * Invoking this object draws the activity's TitleBar composable with no arguments.
 */
package com.renrera.alertness.frozen.share

import androidx.compose.runtime.Composable

internal class TitleBarRestart(private val activity: ShareSecureCodeActivity) {
    @Composable
    operator fun invoke() {
        activity.TitleBar()
    }
}
