/*
 * A no-argument callback that resets the view model's uiState to Idle.
 */
package com.renrera.alertness.frozen.alert.history

class AlertHistoryPageTitleBar1(
    private val viewModel: AlertHistoryViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.uiState.value = AlertHistoryViewModel.AlertHistoryState.Idle
    }
}
