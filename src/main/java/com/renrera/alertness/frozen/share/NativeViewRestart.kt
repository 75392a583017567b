/*
 * Invoking this object draws the activity's NativeView composable with no arguments.
 */
package com.renrera.alertness.frozen.share

import androidx.compose.runtime.Composable

internal class NativeViewRestart(private val activity: ShareSecureCodeActivity) {
    @Composable
    operator fun invoke() {
        activity.NativeView()
    }
}
