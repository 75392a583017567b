/*
 * Renders the activity's AboutMeView inside NormalTheme, with LocalIndication set to
 * NoRippleIndication, so clickable elements in the view use that indication instead of the
 * default; invoke must be called from a composable.
 */
package com.renrera.alertness.frozen.setting

import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.renrera.alertness.frozen.ui.theme.NormalTheme
import com.renrera.alertness.frozen.utils.compose.NoRippleIndication

class PreviewAboutMeViewBody(private val activity: AboutMeActivity) {
    @Composable
    fun invoke() {
        NormalTheme {
            CompositionLocalProvider(LocalIndication provides NoRippleIndication) {
                activity.AboutMeView()
            }
        }
    }
}
