/*
 * Constraint function object that puts a composable's top edge 43 dp below the bottom of the
 * reference given at construction; PageItemConstraints pairs it with DescTopToParentTop.
 */
package com.renrera.alertness.frozen.guide

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ImageTopToDescBottom(private val descRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(descRef.bottom, 43.dp)
    }

}
