package com.renrera.alertness.frozen.alert.history

import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintSetScope

internal class AlertUserHistoryPageRootConstraints1(
    private val page: AlertUserHistoryPage,
) : Function1<ConstraintSetScope, Unit> {
    override fun invoke(scope: ConstraintSetScope) {
        // These ids must match the children's layoutId values.
        val titleBar = scope.createRefFor("titleBar")
        val titleBarDivider = scope.createRefFor("titleBarDivider")
        val center = scope.createRefFor("center")
        val bottom = scope.createRefFor("bottom")
        // SpreadInside pins titleBar and bottom to the chain's ends and spreads the leftover
        // height across the inner gaps.
        scope.createVerticalChain(titleBar,titleBarDivider,center,bottom, chainStyle = ChainStyle.SpreadInside)
        scope.constrain(titleBar, TitleBarConstraint(titleBarDivider))
        scope.constrain(titleBarDivider, TitleBarDividerConstraint(titleBar,center))
        scope.constrain(center, CenterConstraint(titleBar,bottom))
        scope.constrain(bottom, BottomConstraint(center))
    }
}
