/*
 * Composes the ShareSecureCodeProvider content for the activity with the given AdInner provided as
 * LocalAdsConfig, so composables beneath can read it without passing it down.
 */
package com.renrera.alertness.frozen.share

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

class ShareSecureCodeActivityOnCreate1(private val adConfig: AdInner, private val activity: ShareSecureCodeActivity) {

    @Composable
    fun Content() {
        CompositionLocalProvider(
            ShareSecureCodeActivity.LocalAdsConfig provides adConfig
        ) {
            ShareSecureCodeProvider(activity)()
        }
    }
}
