/*
 * Semantics block that sets the given motion measurer as the node's designInfoProvider, for use
 * where a (SemanticsPropertyReceiver) -> Unit lambda is expected.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.designInfoProvider

@Suppress("FunctionName")
internal class ConstraintLayoutSemantics(private val measurer: MotionMeasurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
