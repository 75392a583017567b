/*
 * Constraint block that links an element's top to the parent's top and its bottom to the title bar
 * divider's top. It sets only vertical links.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RootConstraintsInnerLambda1(
    private val titleBarDividerRef: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {

    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(constrain.parent.top)
        constrain.bottom.linkTo(titleBarDividerRef.top)
    }
}
