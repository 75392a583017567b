/*
 * Places the alert type group directly under the alerts label, centered horizontally in the
 * parent.
 */
package com.renrera.alertness.frozen.alert

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 警报类型组的约束，位于警报标签下方
 */
class AlertAreaPageConfigConstraints15(private val alertLabelRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Only the top is linked, so the group keeps its own height.
            top.linkTo(alertLabelRef.bottom)
        }
    }

}
