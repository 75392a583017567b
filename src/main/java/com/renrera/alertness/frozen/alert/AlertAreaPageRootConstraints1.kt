/*
 * Splits the area details root into title bar, center and bottom, each constrained against its
 * neighbors so the center sits between the other two.
 */
package com.renrera.alertness.frozen.alert

import androidx.constraintlayout.compose.ConstraintSetScope

/**
 * 在区域详情的根布局中包含的子元素约束
 */
class AlertAreaPageRootConstraints1(private val page: AlertAreaPage) : Function1<ConstraintSetScope, Unit> {

    override fun invoke(scope: ConstraintSetScope) {
        // Refs come first because each constraint needs a neighbor's ref.
        val titleBarRef = scope.createRefFor(page::titleBar.name)
        val centerRef = scope.createRefFor(page::center.name)
        val bottomRef = scope.createRefFor(page::bottom.name)

        scope.constrain(titleBarRef, AlertAreaPageRootConstraints11(centerRef))
        scope.constrain(centerRef, AlertAreaPageRootConstraints12(titleBarRef, bottomRef))
        scope.constrain(bottomRef, AlertAreaPageRootConstraints13(centerRef))
    }

}
