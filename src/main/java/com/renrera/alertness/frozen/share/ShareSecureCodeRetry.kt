package com.renrera.alertness.frozen.share

import com.renrera.alertness.frozen.ui.state.UiState

internal class ShareSecureCodeRetry(private val vm: ShareSecureCodeViewModel) : () -> Unit {
    override fun invoke() {
        // LOADING is set before reloading, so the error view is left first.
        vm.mutableUiState.value = UiState.LOADING
        vm.loadSecureCodeAndUpdateUiState()
    }
}
