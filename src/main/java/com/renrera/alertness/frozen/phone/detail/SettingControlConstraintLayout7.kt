/*
 * Sets a Measurer as the design info provider in the semantics of the node this lambda is applied
 * to.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class SettingControlConstraintLayout7(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = this.measurer
    }
}
