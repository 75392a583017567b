/*
 * Positions a view beside the avatar, with its start 8dp after the avatar's end and its top linked
 * to the avatar's top with a -1dp margin.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AvatarConstraint(private val avatar: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(avatar.top, margin = -1.dp)
        it.start.linkTo(avatar.end, margin = 8.dp)
    }
}
