/*
 * Semantics lambda with the same behaviour as DesignInfoSemantics: each call sets the receiving
 * node's designInfoProvider to the wrapped MotionMeasurer.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.designInfoProvider

private class DesignInfoSemanticsAlt(private val measurer: MotionMeasurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
