/*
 * Stretches the center vertically from the title bar's bottom to the bottom element's top.
 */
package com.renrera.alertness.frozen.alert

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AlertAreaPageRootConstraints12(private val titleBarRef: ConstrainedLayoutReference, private val bottomRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.run {
            top.linkTo(titleBarRef.bottom)
            bottom.linkTo(bottomRef.top)
            // fillToConstraints sizes the height to the span between those links, so the center
            // takes what the bars leave.
            height = Dimension.fillToConstraints
        }
    }

}
