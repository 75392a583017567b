/*
 * Opens the date dialog when invoked, by setting the view model's uiState to DateDialog(true).
 */
package com.renrera.alertness.frozen.alert.history

import com.renrera.alertness.frozen.alert.history.AlertHistoryViewModel.AlertHistoryState

class HeadItemDateDialogOn constructor(
    private val viewModel: AlertHistoryViewModel,
): () -> Unit {
    override fun invoke() {
        viewModel.uiState.value = AlertHistoryState.DateDialog(true)
    }
}
