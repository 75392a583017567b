/*
 * Callback that resets the view model's UI state to Idle whenever it is invoked.
 */
package com.renrera.alertness.frozen.alert.history

internal class TitleBarLambda1(
    private val viewModel: AlertUserHistoryViewModel,
): () -> Unit {

    override fun invoke() {
        viewModel.uiState.value = AlertUserHistoryViewModel.AlertUserHistoryState.Idle
    }
}
