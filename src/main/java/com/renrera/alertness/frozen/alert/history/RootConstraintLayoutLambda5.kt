/*
 * Called with a SemanticsPropertyReceiver, it assigns the held MotionMeasurer as
 * designInfoProvider, so the node's semantics carry a reference to that measurer.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

class RootConstraintLayoutLambda5(
    private val measurer: MotionMeasurer
) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {
        semanticsReceiver.designInfoProvider = measurer
    }
}
