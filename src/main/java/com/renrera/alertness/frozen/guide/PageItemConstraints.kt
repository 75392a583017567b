/*
 * Constraint-set builder for a pager page: the description sits 30 dp below the parent top and the
 * image 43 dp below the description, looked up by IntroducePage's ids.
 */
package com.renrera.alertness.frozen.guide

import androidx.constraintlayout.compose.ConstraintSetScope

class PageItemConstraints(private val page: IntroducePage) : (ConstraintSetScope) -> Unit {
    override fun invoke(scope: ConstraintSetScope) {
        val imageRef = scope.createRefFor(page.pageItemImageLayoutId)
        val descRef = scope.createRefFor(page.pageItemDescLayoutId)
        // descRef must exist before ImageTopToDescBottom is built, because the image links to it.
        scope.constrain(descRef, DescTopToParentTop)
        scope.constrain(imageRef, ImageTopToDescBottom(descRef))
    }
}
