/*
 * Semantics lambda that sets the receiving node's designInfoProvider to the wrapped MotionMeasurer
 * each time it is invoked. It keeps no other state.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.designInfoProvider

private class DesignInfoSemantics(private val measurer: MotionMeasurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
