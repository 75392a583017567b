/*
 * Semantics block that publishes the given motion measurer as the node's design info provider
 * property, so design data can be read through the semantics tree.
 */
package com.renrera.alertness.frozen.setting

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.designInfoProvider

class AboutMeViewConstraintLayout5(private val measurer: MotionMeasurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
