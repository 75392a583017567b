/*
 * Constraint for the top content area: it spans from the parent top down to the top of the given
 * reference.
 */
package com.renrera.alertness.frozen.guide

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TopLayoutConstraint(private val bottomRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // fillToConstraints sets the height to the distance between the two links made below.
        scope.height = Dimension.fillToConstraints
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(bottomRef.top)
    }
}
