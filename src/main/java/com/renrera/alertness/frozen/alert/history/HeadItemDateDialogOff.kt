/*
 * Closes the date dialog when invoked, by setting the view model's uiState to DateDialog(false).
 */
package com.renrera.alertness.frozen.alert.history

import com.renrera.alertness.frozen.alert.history.AlertHistoryViewModel.AlertHistoryState

class HeadItemDateDialogOff constructor(
    private val viewModel: AlertHistoryViewModel,
): () -> Unit {
    override fun invoke() {
        viewModel.uiState.value = AlertHistoryState.DateDialog(false)
    }
}
