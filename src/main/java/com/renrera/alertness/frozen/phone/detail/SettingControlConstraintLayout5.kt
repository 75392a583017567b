/*
 * Exposes a MotionMeasurer as the design info provider in the semantics of the node this lambda is
 * applied to.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.designInfoProvider

class SettingControlConstraintLayout5(private val measurer: MotionMeasurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = this.measurer
    }
}
