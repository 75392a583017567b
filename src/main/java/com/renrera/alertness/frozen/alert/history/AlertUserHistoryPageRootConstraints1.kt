/*
 * Builds the user history page's root constraints by chaining four references, looked up by their
 * layout ids, from top to bottom with SpreadInside, which pins the first and last to the chain
 * ends.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintSetScope

internal class AlertUserHistoryPageRootConstraints1(
    private val page: AlertUserHistoryPage,
) : Function1<ConstraintSetScope, Unit> {
    override fun invoke(scope: ConstraintSetScope) {
        val titleBar = scope.createRefFor("titleBar")
        val titleBarDivider = scope.createRefFor("titleBarDivider")
        val center = scope.createRefFor("center")
        val bottom = scope.createRefFor("bottom")
        scope.createVerticalChain(titleBar,titleBarDivider,center,bottom, chainStyle = ChainStyle.SpreadInside)
        // Each lambda gets only the neighbouring references it attaches to.
        scope.constrain(titleBar, RootConstraintsInnerLambda1(titleBarDivider))
        scope.constrain(titleBarDivider, RootConstraintsInnerLambda2(titleBar,center))
        scope.constrain(center, RootConstraintsInnerLambda3(titleBar,bottom))
        scope.constrain(bottom, RootConstraintsInnerLambda4(center))
    }
}
