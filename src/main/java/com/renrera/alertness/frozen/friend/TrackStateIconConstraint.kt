/*
 * Places a view next to the track-state icon, with its start 4dp after the icon's end and its
 * bottom linked to the icon's bottom with a -1dp margin.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TrackStateIconConstraint(private val trackStateIcon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.bottom.linkTo(trackStateIcon.bottom, margin = (-1).dp)
        it.start.linkTo(trackStateIcon.end, margin = 4.dp)
    }
}
