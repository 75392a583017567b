/*
 * Builds a ConstraintLayout constraint set for eight elements identified by string ids. Six of
 * them are placed by separate constraint objects relative to the avatar, name or track-state icon.
 * The divider and the enable control are constrained inline, so the vertical chain runs from the
 * avatar to the divider, then the enable control, then the parent bottom.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension

internal object ConstraintSetLambda : Function1<ConstraintSetScope, Unit> {

    override fun invoke(constraintSet: ConstraintSetScope) {
        val avatar = constraintSet.createRefFor("avatar")
        val editBtn = constraintSet.createRefFor("editBtn")
        val name = constraintSet.createRefFor("name")
        val trackEnable = constraintSet.createRefFor("trackEnable")
        val trackStateIcon = constraintSet.createRefFor("trackStateIcon")
        val trackStateText = constraintSet.createRefFor("trackStateText")
        val delete = constraintSet.createRefFor("delete")
        val line = constraintSet.createRefFor("line")
        constraintSet.constrain(avatar, ConstraintTopStart)
        constraintSet.constrain(name, AvatarConstraint(avatar = avatar))
        constraintSet.constrain(trackStateIcon, AvatarBottomConstraint(avatar = avatar))
        constraintSet.constrain(trackStateText, TrackStateIconConstraint(trackStateIcon = trackStateIcon))
        constraintSet.constrain(editBtn, NameConstraint(name = name))
        constraintSet.constrain(delete, TrackStateIconEndConstraint(trackStateIcon = trackStateIcon))
        constraintSet.constrain(
            line
        ) {
            top.linkTo(anchor = avatar.bottom, margin = 15.5.dp)
        }
        constraintSet.constrain(
            trackEnable,

            ) {
            // Linked to both parent edges, to the divider above and to the parent bottom 19dp
            // below, so this control closes the vertical chain and spans the full width minus 16dp
            // on each side.
            start.linkTo(anchor = parent.start, margin = 16.dp)
            end.linkTo(anchor = parent.end, margin = 16.dp)
            top.linkTo(anchor = line.bottom, margin = 17.dp)
            bottom.linkTo(anchor = parent.bottom, margin = 19.dp)
            width = Dimension.matchParent
        }
    }
}
