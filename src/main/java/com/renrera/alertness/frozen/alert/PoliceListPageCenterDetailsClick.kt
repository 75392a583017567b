/*
 * Click callback that posts a DetailsEvent carrying the tapped alert area to the view model's
 * events holder.
 */
package com.renrera.alertness.frozen.alert

import com.renrera.alertness.frozen.database.AlertArea

class PoliceListPageCenterDetailsClick(
    private val viewModel: AlertViewModel,
    private val item: AlertArea,
) : () -> Unit {
    override fun invoke() {
        viewModel.events.value = AlertViewModel.AlertEvent.DetailsEvent(
            item
        )
    }
}
