/*
 * Pins a constrained composable's end and top to its parent's edges.
 */
package com.renrera.alertness.frozen.realtime

import androidx.constraintlayout.compose.ConstrainScope

fun linkToParentEdges(constrainScope: ConstrainScope) = with(constrainScope) {
    end.linkTo(parent.end)
    top.linkTo(parent.top)
}
