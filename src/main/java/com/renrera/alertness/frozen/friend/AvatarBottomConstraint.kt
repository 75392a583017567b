/*
 * Positions a view so its bottom edge lines up with the avatar's bottom edge and its start edge
 * sits 8dp past the avatar's end.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AvatarBottomConstraint(private val avatar: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.bottom.linkTo(avatar.bottom)
        it.start.linkTo(avatar.end, margin = 8.dp)
    }
}
