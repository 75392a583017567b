/*
 * Semantics block that, when applied, sets the given constraint layout measurer as the design info
 * provider of the receiving semantics node.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class RootConstraintLayoutInlined9(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.setDesignInfoProvider(measurer)
    }
}
