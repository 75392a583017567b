/*
 * Pins a view's end 16dp from the parent's end and centers it vertically on the referenced name
 * element, so both share one row.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class NameConstraint(private val name: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.end.linkTo(it.parent.end, margin = 16.dp)
        it.centerVerticallyTo(name)
    }
}
