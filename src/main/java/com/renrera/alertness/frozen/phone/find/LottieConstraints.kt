/*
 * Builds a constraint set that holds one element, the one tagged "lottieAnim", and lays it out
 * with LottieAnimConstraints.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.constraintlayout.compose.ConstraintSetScope

class LottieConstraints(private val page: MainPage) : Function1<ConstraintSetScope, Unit> {
    override fun invoke(constraintSet: ConstraintSetScope) {
        constraintSet.apply {
            // This tag must match the layoutId on the composable, or the rule has nothing to bind
            // to.
            constrain(createRefFor("lottieAnim"), LottieAnimConstraints)
        }
    }
}
