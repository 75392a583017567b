/*
 * Centers the item title horizontally in the parent and puts it below the second vertical spacer,
 * as the last entry in the item's vertical stack.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ItemTitleConstraints(private val itemVertical2Space: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(itemTitle: ConstrainScope) {
        itemTitle.apply {
            // centerHorizontallyTo links both start and end to the parent, so the title stays
            // centered at any width.
            centerHorizontallyTo(parent)
            top.linkTo(itemVertical2Space.bottom, 0.dp)
        }

    }
}
