/*
 * Reads both states on each call and returns true when the UI state is LOADING or the failure flag
 * is set; for example, a non-LOADING state with the flag set still gives true.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.runtime.State
import com.renrera.alertness.frozen.ui.state.UiState

internal class UiStateLoadingLambda(
    private val uiState: State<UiState>,
    private val isLoadingFailure: State<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean {
        return uiState.value == UiState.LOADING || isLoadingFailure.value
    }

}
