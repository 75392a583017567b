/*
 * Returns a semantics block that sets the given motion measurer as designInfoProvider on whichever
 * node applies it.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.designInfoProvider

private fun AddFriendViewConstraintLayout3(measurer: MotionMeasurer): SemanticsPropertyReceiver.() -> Unit = {
    designInfoProvider = measurer
}
