/*
 * Stateless shared object that anchors a view's top and start edges 16dp inside the parent's
 * top-start corner.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstraintTopStart : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(it.parent.top, margin = 16.dp)
        it.start.linkTo(it.parent.start, margin = 16.dp)
    }
}
