/*
 * Constraint lambda that places a composable's top edge 30 dp below its parent's top.
 */
package com.renrera.alertness.frozen.guide

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

val DescTopToParentTop: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, 30.dp)
}
