/*
 * Pins the first vertical spacer to the parent's top, making it the head of the stack of spacer,
 * icon, spacer and title.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ItemVertical1SpaceConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(itemVertical1Space: ConstrainScope) {
        itemVertical1Space.apply {
            top.linkTo(parent.top, 0.dp)
        }
    }
}
