/*
 * Anchors the fitBar element to the parent's top with no margin and sets no horizontal or size
 * rules here.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstraintsFitBar : Function1<ConstrainScope, Unit> {
    override fun invoke(fitBar: ConstrainScope) {
        fitBar.apply {
            top.linkTo(parent.top, 0.dp)
        }
    }
}
