/*
 * Pins the bottom element between the center's bottom edge and the parent bottom, mirroring the
 * title bar's constraints at the top.
 */
package com.renrera.alertness.frozen.alert

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AlertAreaPageRootConstraints13(private val centerRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.run {
            top.linkTo(centerRef.bottom)
            bottom.linkTo(parent.bottom)
        }
    }

}
