/*
 * Sends the my-location click action to the view model, as a click handler.
 */
package com.renrera.alertness.frozen.realtime

internal class MyLocationClickAction(
    private val viewModel: RealTimeMapViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.sendAction(RealTimeMapViewModel.MapAction.MyLocationClick)
    }
}
