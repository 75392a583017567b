/*
 * Callback that offers one fixed constraint set to a channel without suspending.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

class ScrollWidgetSendConstraintSet1(
  private val `$channel`: Channel<ConstraintSet>,
  private val `$constraintSet`: ConstraintSet
) : () -> Unit {
  override fun invoke() {
    // The trySend result is ignored, so a full or closed channel drops the set.
    `$channel`.trySend(`$constraintSet`)
  }
}
