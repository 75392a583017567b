/*
 * Click callback that sends the view model an ExitApp action when invoked.
 */
package com.renrera.alertness.frozen.phone.find

internal class ContentWidgetClick2(
    private val viewModel: PhoneMainViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.sendAction(PhoneMainViewModel.Action.ExitApp)
    }
}
