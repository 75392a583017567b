/*
 * Semantics block that sets the node's designInfoProvider to the given MotionMeasurer whenever the
 * semantics modifier runs.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.designInfoProvider

class RootConstraintLayout3(private val measurer: MotionMeasurer) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The semantics node then carries a reference to the same measurer that measures the
        // motion layout.
        semantics.designInfoProvider = measurer
    }
}
