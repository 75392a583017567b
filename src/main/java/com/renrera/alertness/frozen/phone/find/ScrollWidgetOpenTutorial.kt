/*
 * Callback that sends the OpenTutorial action to the held view model.
 */
package com.renrera.alertness.frozen.phone.find

internal class ScrollWidgetOpenTutorial(
  private val `$viewModel`: PhoneMainViewModel
) : () -> Unit {
  override fun invoke() {
    `$viewModel`.sendAction(PhoneMainViewModel.Action.OpenTutorial)
  }
}
