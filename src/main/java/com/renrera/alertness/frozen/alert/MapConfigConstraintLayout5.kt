/*
 * Semantics block that publishes the given MotionMeasurer as the node's designInfoProvider
 * whenever the semantics modifier applies it.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.designInfoProvider

class MapConfigConstraintLayout5(private val measurer: MotionMeasurer) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Assigning the measurer lets anything that reads this semantics property query the same
        // measurer the layout uses.
        semantics.designInfoProvider = measurer
    }
}
