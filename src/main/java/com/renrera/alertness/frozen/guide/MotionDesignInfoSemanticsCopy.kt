/*
 * A semantics block that stores the given `MotionMeasurer` as the node's design-info provider,
 * exposing motion layout design information through semantics.
 */
package com.renrera.alertness.frozen.guide

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.designInfoProvider

internal class MotionDesignInfoSemanticsCopy(
    private val measurer: MotionMeasurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
