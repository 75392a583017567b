/*
 * Semantics block that sets the node's designInfoProvider to the given Measurer each time the
 * semantics modifier applies it.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class MapConfigConstraintLayout7(private val measurer: Measurer) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The measurer becomes readable through semantics alongside the layout that owns it.
        semantics.designInfoProvider = measurer
    }
}
