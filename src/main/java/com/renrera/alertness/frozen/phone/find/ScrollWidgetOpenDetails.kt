/*
 * Callback that sends an OpenDetails action for a position, reacting only to type 0.
 */
package com.renrera.alertness.frozen.phone.find

internal class ScrollWidgetOpenDetails(
  private val `$viewModel`: PhoneMainViewModel
) : (Int, Int) -> Unit {
  override fun invoke(type: Int, positionInType: Int) {
    // Any other type is ignored, and no action is sent.
    if (type == 0) {
      `$viewModel`.sendAction(PhoneMainViewModel.Action.OpenDetails(positionInType))
    }
  }
}
