/*
 * Back-button callback that posts BackPressed to the view model's events holder.
 */
package com.renrera.alertness.frozen.alert

class PoliceListPageBottomBackAction(private val viewModel: AlertViewModel): () -> Unit{
    override fun invoke() {
        viewModel.events.value = AlertViewModel.AlertEvent.BackPressed
    }
}
