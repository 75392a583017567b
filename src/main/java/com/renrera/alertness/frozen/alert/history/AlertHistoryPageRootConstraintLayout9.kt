/*
 * A semantics lambda that sets the given Measurer as the design-info provider on whatever
 * semantics receiver it is applied to.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class AlertHistoryPageRootConstraintLayout9(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit{
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.setDesignInfoProvider(measurer)
    }
}
