/*
 * Returns a semantics block that registers the given motion measurer as designInfoProvider on the
 * node where it is applied.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.designInfoProvider

private fun AddFriendViewConstraintLayout21(measurer: MotionMeasurer): SemanticsPropertyReceiver.() -> Unit = {
    designInfoProvider = measurer
}
