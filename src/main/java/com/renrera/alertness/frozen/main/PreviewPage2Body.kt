package com.renrera.alertness.frozen.main

import androidx.compose.runtime.Composable

/** The Me page's preview body: the page itself, under the providers PreviewPage2Content sets. */
class PreviewPage2Body(private val activity: MainActivity, private val dirty: Int) {
    @Composable
    operator fun invoke() {
        activity.Page2()
    }
}
