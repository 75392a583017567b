/*
 * Builds the constraint set for one list item as a vertical stack of spacer, icon, spacer and
 * title, with each element linked to the bottom of the one before. The tags must match the
 * layoutIds on the item's children.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.constraintlayout.compose.ConstraintSetScope

class NormalItemConstraints(private val position: MainPage) : Function1<ConstraintSetScope, Unit> {
    override fun invoke(constraintSet: ConstraintSetScope) {
        constraintSet.apply {
            val itemIcon = createRefFor("itemIcon")
            val itemTitle = createRefFor("itemTitle")
            val itemVertical1Space = createRefFor("itemVertical1Space")
            val itemVertical2Space = createRefFor("itemVertical2Space")

            // Only the first spacer touches the parent's top, and each later element depends on
            // the reference constrained just before it.
            constrain(itemVertical1Space, ItemVertical1SpaceConstraints)
            constrain(itemIcon, ItemIconConstraints(itemVertical1Space))
            constrain(itemVertical2Space, ItemVertical2SpaceConstraints(itemIcon))
            constrain(itemTitle, ItemTitleConstraints(itemVertical2Space))
        }
    }
}
