/*
 * Callback that sends the CheckAudioPermission action to the held view model when invoked.
 */
package com.renrera.alertness.frozen.phone.find

internal class ScrollWidgetCheckAudioPermission(
  private val `$viewModel`: PhoneMainViewModel
) : () -> Unit {
  override fun invoke() {
    `$viewModel`.sendAction(PhoneMainViewModel.Action.CheckAudioPermission)
  }
}
