/*
 * Sets designInfoProvider on the receiving semantics node to the captured Measurer each time the
 * block runs, overwriting any earlier value on that node.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

class AlertAreaPageRootConstraintLayout9(
    internal val `$measurer`: Measurer,
) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(`$this$semantics`: SemanticsPropertyReceiver) {
        `$this$semantics`.designInfoProvider = `$measurer`
    }
}
