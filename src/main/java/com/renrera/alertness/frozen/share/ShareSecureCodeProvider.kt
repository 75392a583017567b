/*
 * Supplies NoRippleIndication as LocalIndication, so clickables inside ShareSecureCodeContent that
 * use the default indication get it instead of a ripple.
 */
package com.renrera.alertness.frozen.share

import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.renrera.alertness.frozen.utils.compose.NoRippleIndication

internal class ShareSecureCodeProvider(private val activity: ShareSecureCodeActivity) {
    @Composable
    operator fun invoke() {
        CompositionLocalProvider(LocalIndication provides NoRippleIndication) {
            ShareSecureCodeContent(activity)()
        }
    }
}
