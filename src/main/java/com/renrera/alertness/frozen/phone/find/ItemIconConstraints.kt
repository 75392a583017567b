/*
 * Places the item icon directly under the first vertical spacer and leaves its horizontal position
 * unconstrained here.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ItemIconConstraints(val itemVertical1Space: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(itemIcon: ConstrainScope) {
        itemIcon.apply {
            // The margin is zero, so the spacer's own height sets the gap above the icon.
            top.linkTo(itemVertical1Space.bottom, 0.dp)
        }
    }

}
