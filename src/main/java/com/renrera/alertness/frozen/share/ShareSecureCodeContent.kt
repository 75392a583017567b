/*
 * Lays out the share-secure-code screen as a column: the title bar on top, a weighted box whose
 * content follows the view model's UI state, then the native view at the bottom.
 */
package com.renrera.alertness.frozen.share

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renrera.alertness.frozen.ui.state.UiState
import com.renrera.alertness.frozen.ui.state.UIStateView

internal class ShareSecureCodeContent(private val activity: ShareSecureCodeActivity) {
    @Composable
    operator fun invoke() {
        // Uses the activity's view model when it holds one, and otherwise gets one from the
        // composition's ViewModelStoreOwner.
        val vm = activity.viewModel ?: viewModel<ShareSecureCodeViewModel>()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            activity.TitleBar()
            // weight(1f) gives the box all the height the title bar and native view leave free,
            // which keeps the native view at the bottom.
            Box(
                Modifier.fillMaxWidth().weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // remember keeps the same state object across recompositions, and reading .value
                // below makes this scope recompose when the state changes.
                val uiState = remember { vm.uiState }
                // The retry callback is remembered per view model, so a new one is built only when
                // vm changes.
                UIStateView(uiState = uiState.value, retryClick = remember(vm) { ShareSecureCodeRetry(vm) })
                // UIStateView draws in every state; Content is added on top only on SUCCESS.
                if (uiState.value == UiState.SUCCESS) {
                    activity.Content(vm)
                }
            }
            activity.NativeView()
        }
    }
}
