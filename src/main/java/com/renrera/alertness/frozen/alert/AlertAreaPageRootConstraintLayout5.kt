/*
 * Semantics block that stores the captured MotionMeasurer as the node's designInfoProvider, so the
 * measurer can be read back from the semantics tree.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

class AlertAreaPageRootConstraintLayout5(
    internal val `$measurer`: MotionMeasurer,
) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(`$this$semantics`: SemanticsPropertyReceiver) {
        `$this$semantics`.designInfoProvider = `$measurer`
    }
}
