/*
 * Pins the Lottie animation to the parent's end edge and places it near the top.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object LottieAnimConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(item5: ConstrainScope) {
        item5.apply {
            end.linkTo(parent.end, 0.dp)
            // Bias 0.1 puts 10% of the free height above the view: with 800 dp and a 200 dp view,
            // its top sits 60 dp down.
            linkTo(top = parent.top, bottom = parent.bottom, bias = 0.1f)
        }
    }
}
