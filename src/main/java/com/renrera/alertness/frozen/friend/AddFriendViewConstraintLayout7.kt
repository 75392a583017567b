/*
 * Returns a semantics block that sets designInfoProvider to the given constraint layout measurer
 * on whichever node applies it.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private fun AddFriendViewConstraintLayout22(measurer: Measurer): SemanticsPropertyReceiver.() -> Unit = {
    designInfoProvider = measurer
}
