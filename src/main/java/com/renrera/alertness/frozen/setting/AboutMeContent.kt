/*
 * Draws the activity's AboutMeView composable inside a scope whose click indication is replaced.
 */
package com.renrera.alertness.frozen.setting

import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.renrera.alertness.frozen.utils.compose.NoRippleIndication

@Composable
fun AboutMeContent(activity: AboutMeActivity) {
    // Clickables inside that read LocalIndication get NoRippleIndication rather than the default
    // ripple.
    CompositionLocalProvider(LocalIndication provides NoRippleIndication) {
        activity.AboutMeView()
    }
}
