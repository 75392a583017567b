/*
 * Invoking this object draws the activity's ShareSecureCode composable, the same call that
 * ShareSecureCodeRestart makes.
 */
package com.renrera.alertness.frozen.share

import androidx.compose.runtime.Composable

internal class OnCreateContent(private val activity: ShareSecureCodeActivity) {
    @Composable
    operator fun invoke() {
        activity.ShareSecureCode()
    }
}
