/*
 * Click callback that sends the view model an OpenSettings action on each invocation.
 */
package com.renrera.alertness.frozen.phone.find

internal class ContentWidgetClick4(
    private val viewModel: PhoneMainViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.sendAction(PhoneMainViewModel.Action.OpenSettings)
    }
}
