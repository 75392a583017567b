/*
 * Provides a main view model to a second-page preview body and renders it. The activity and the
 * dirty value are passed through unchanged.
 */
package com.renrera.alertness.frozen.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.viewModel

class PreviewPage2Content(
    private val activity: MainActivity,
    private val dirty: Int,
) {

    @Composable
    operator fun invoke() {

        // Obtained during composition and then provided through the local, so the body below reads
        // this same instance.
        val page2ViewModel = viewModel<MainViewModel>()

        CompositionLocalProvider(
            MainActivity.LocalViewModel provides page2ViewModel,
        ) {
            PreviewPage2Body(activity, dirty)()
        }
    }
}
