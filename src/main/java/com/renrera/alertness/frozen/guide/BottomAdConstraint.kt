/*
 * Constraint lambda that pins a composable's bottom edge to the bottom of its ConstraintLayout
 * parent.
 */
package com.renrera.alertness.frozen.guide

import androidx.constraintlayout.compose.ConstrainScope

val BottomAdConstraint: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
}
