/*
 * Returns a semantics block that registers the given constraint layout measurer as
 * designInfoProvider on the node where it is applied.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private fun AddFriendViewConstraintLayout23(measurer: Measurer): SemanticsPropertyReceiver.() -> Unit = {
    designInfoProvider = measurer
}
