/*
 * Wraps the second-page preview content in the normal theme, so it renders with that styling, and
 * forwards the activity and dirty value.
 */
package com.renrera.alertness.frozen.main

import androidx.compose.runtime.Composable
import com.renrera.alertness.frozen.ui.theme.NormalTheme

class PreviewPage2Scope(
    private val activity: MainActivity,
    private val dirty: Int
) {

    @Composable
    operator fun invoke() {
        NormalTheme {
            PreviewPage2Content(activity, dirty)()
        }
    }


}
