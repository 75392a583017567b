/*
 * Pins the title bar between the parent top and the center's top edge.
 */
package com.renrera.alertness.frozen.alert

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AlertAreaPageRootConstraints11(private val centerRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.run {
            top.linkTo(parent.top)
            // Center links its top back here, making the pair a vertical chain.
            bottom.linkTo(centerRef.top)
        }
    }

}
