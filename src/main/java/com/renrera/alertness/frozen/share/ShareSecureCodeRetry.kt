/*
 * Sets the UI state to LOADING at once, then runs the load in viewModelScope, which cancels it if
 * the view model is cleared.
 */
package com.renrera.alertness.frozen.share

import com.renrera.alertness.frozen.ui.state.UiState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ShareSecureCodeRetry(private val vm: ShareSecureCodeViewModel) : () -> Unit {
    override fun invoke() {
        vm.uiStateAlias.value = UiState.LOADING
        vm.viewModelScope.launch { vm.loadSecureCodeAndUpdateUiState() }
    }
}
