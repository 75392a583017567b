/*
 * Semantics lambda that stores the motion measurer as the designInfoProvider property of whichever
 * node it is applied to.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.designInfoProvider

class AlertAreaPageCenterConstraintLayout5(
    val measurer: MotionMeasurer
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
