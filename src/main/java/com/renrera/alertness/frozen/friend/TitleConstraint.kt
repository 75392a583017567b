/*
 * Pins the title's top to the parent's top; its horizontal position is left unconstrained.
 */
package com.renrera.alertness.frozen.friend

import androidx.constraintlayout.compose.ConstrainScope

internal object TitleConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.top.linkTo(constraintScope.parent.top)
    }

}
