/*
 * Wraps a MainContentPage call as a composable function object, passing the view model and
 * activity to OnBottomSheetMainLayout on each invocation.
 */
package com.renrera.alertness.frozen.realtime

import android.app.Activity
import androidx.compose.runtime.Composable

internal class OnBottomSheetMainLayoutRecompose(
    private val page: MainContentPage,
    private val viewModel: RealTimeMapViewModel,
    private val activity: Activity
) {
    @Composable
    operator fun invoke() {
        page.OnBottomSheetMainLayout(viewModel, activity = activity)
    }
}
