/*
 * Constraint block that spans an element vertically from the title bar's bottom to the top of the
 * bottom reference.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RootConstraintsInnerLambda3(
    private val titleBarRef: ConstrainedLayoutReference,
    private val bottomRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(titleBarRef.bottom)
        constrain.bottom.linkTo(bottomRef.top)
        // fillToConstraints makes the height fill the whole gap between the two vertical links
        // instead of taking its content size.
        constrain.height = Dimension.fillToConstraints
    }
}
