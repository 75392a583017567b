/*
 * Puts the second vertical spacer directly beneath the item icon, so the spacer's height becomes
 * the gap between icon and title.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ItemVertical2SpaceConstraints(private val itemIcon: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(itemVertical2Space: ConstrainScope) {
        itemVertical2Space.apply {
            top.linkTo(itemIcon.bottom, 0.dp)
        }
    }
}
