/*
 * Arranges four layout IDs in a vertical column for ConstraintLayout: title bar at the top, a
 * divider below it, a center area filling the remaining height, and a bottom element pinned to the
 * parent's bottom.
 */
package com.renrera.alertness.frozen.alert

import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension

internal class PoliceListPageRootConstraints1(val policeListPage: PoliceListPage) : (ConstraintSetScope) -> Unit {
    override fun invoke(constraintSetScope: ConstraintSetScope): Unit = with(constraintSetScope) {
        val titleBarRef = createRefFor("titleBar")
        val titleBarDividerRef = createRefFor("titleBarDivider")
        val centerRef = createRefFor("center")
        val bottomRef = createRefFor("bottom")

        constrain(titleBarRef) {
            top.linkTo(parent.top)
            bottom.linkTo(titleBarDividerRef.top)
        }
        constrain(titleBarDividerRef) {
            top.linkTo(titleBarRef.bottom)
            bottom.linkTo(centerRef.top)
        }
        constrain(centerRef) {
            // The center starts at the title bar's bottom, so the divider overlaps its top edge
            // instead of pushing it down.
            top.linkTo(titleBarRef.bottom)
            bottom.linkTo(bottomRef.top)
            height = Dimension.fillToConstraints
        }
        constrain(bottomRef) {
            bottom.linkTo(parent.bottom)
        }
    }
}
