/*
 * Pins the background to the parent's top, stretches it across the full width, and derives its
 * height from that width.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstraintsBg : Function1<ConstrainScope, Unit> {
    override fun invoke(bg: ConstrainScope) {
        bg.apply {
            top.linkTo(parent.top, 0.dp)
            start.linkTo(parent.start, 0.dp)
            end.linkTo(parent.end, 0.dp)
            width = Dimension.fillToConstraints
            // Ratio "1:2" is width to height, so a 360 dp wide background comes out 720 dp tall.
            height = Dimension.ratio("1:2")
        }
    }
}
