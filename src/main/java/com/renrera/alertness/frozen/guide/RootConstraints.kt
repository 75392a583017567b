/*
 * Builds the root ConstraintSet from IntroducePage's ids: the top area fills down to the ad slot,
 * which is pinned to the parent bottom, giving the same links as rootConstraints.
 */
package com.renrera.alertness.frozen.guide

import androidx.constraintlayout.compose.ConstraintSetScope

class RootConstraints(private val page: IntroducePage) : (ConstraintSetScope) -> Unit {
    override fun invoke(scope: ConstraintSetScope) {
        val topRef = scope.createRefFor(page.topLayoutId)
        val bottomRef = scope.createRefFor(page.bottomAdLayoutId)
        scope.constrain(topRef, TopLayoutConstraint(bottomRef))
        scope.constrain(bottomRef, BottomAdConstraint)
    }
}
