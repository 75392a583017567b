/*
 * Constraint block that places an element vertically between the center reference's bottom and the
 * parent's bottom. It sets no horizontal links.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RootConstraintsInnerLambda4(
    private val centerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(centerRef.bottom)
        constrain.bottom.linkTo(constrain.parent.bottom)
    }
}
