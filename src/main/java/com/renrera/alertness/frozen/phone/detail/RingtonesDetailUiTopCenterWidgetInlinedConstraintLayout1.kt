/*
 * Adapts a Measurer into a semantics lambda whose only step is to pass both to
 * setDesignInfoProvider.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class RingtonesDetailUiTopCenterWidgetInlinedConstraintLayout1(
    val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {

    /**
     * Runs whenever the semantics block is applied to the receiver.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        setDesignInfoProvider(semantics, measurer)
    }

}
