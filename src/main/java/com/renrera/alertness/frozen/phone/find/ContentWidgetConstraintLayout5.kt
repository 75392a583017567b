/*
 * Semantics callback that assigns the held MotionMeasurer as the receiver's designInfoProvider,
 * exposing the motion layout's design information on its semantics node.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.designInfoProvider

class ContentWidgetConstraintLayout5(
    private val measurer: MotionMeasurer,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
