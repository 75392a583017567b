/*
 * Click callback that posts a TimeClick event into the view model's events.
 */
package com.renrera.alertness.frozen.alert

internal class PoliceListPageTitleBar1(val viewModel: AlertViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.events.value = AlertViewModel.AlertEvent.TimeClick
    }
}
