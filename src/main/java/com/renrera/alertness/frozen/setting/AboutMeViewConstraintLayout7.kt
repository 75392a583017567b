/*
 * Semantics block that publishes the given plain measurer as the node's design info provider
 * property, for reading design data through semantics.
 */
package com.renrera.alertness.frozen.setting

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class AboutMeViewConstraintLayout7(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
