/*
 * Semantics block that assigns the captured Measurer to the node's designInfoProvider property,
 * making it reachable through that node's semantics.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

class AlertAreaPageRootConstraintLayout7(
    internal val `$measurer`: Measurer,
) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(`$this$semantics`: SemanticsPropertyReceiver) {
        `$this$semantics`.designInfoProvider = `$measurer`
    }
}
