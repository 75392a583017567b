/*
 * Constraint block that links an element's top to the title bar's bottom and its bottom to the
 * center element's top. The element sits in the vertical gap between those two anchors.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RootConstraintsInnerLambda2(
    private val titleBarRef: ConstrainedLayoutReference,
    private val centerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(titleBarRef.bottom)
        constrain.bottom.linkTo(centerRef.top)
    }
}
