/*
 * Semantics block that attaches the held motion measurer as the design info provider on whatever
 * semantics receiver it is invoked with.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class ScrollWidgetDesignInfo3(
  private val measurer: MotionMeasurer
) : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(p1: SemanticsPropertyReceiver) {
    setDesignInfoProvider(p1, measurer)
  }
}
