/*
 * Semantics callback that sets the node's designInfoProvider to the given Measurer, so design
 * information for this constraint layout can be read through semantics.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ContentWidgetConstraintLayout9(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
