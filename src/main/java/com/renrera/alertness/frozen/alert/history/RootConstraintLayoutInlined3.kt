/*
 * Semantics block that registers the motion measurer as the design info provider on whichever
 * semantics receiver it is applied to.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class RootConstraintLayoutInlined3(
    private val measurer: MotionMeasurer,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.setDesignInfoProvider(measurer)
    }
}
