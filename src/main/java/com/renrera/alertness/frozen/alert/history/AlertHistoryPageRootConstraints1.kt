/*
 * Builds a constraint set that stacks five layout ids from top to bottom: title bar, divider,
 * picker, center and bottom. A SpreadInside chain pins the first and last to the parent edges and
 * spaces the rest, and each element's links repeat the same neighbour order.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension

class AlertHistoryPageRootConstraints1 : (ConstraintSetScope) -> Unit{
    override fun invoke(constraintSet: ConstraintSetScope) {
        val titleBar = constraintSet.createRefFor("titleBar")
        val titleBarDivider = constraintSet.createRefFor("titleBarDivider")
        val headPicker = constraintSet.createRefFor("headPicker")
        val center = constraintSet.createRefFor("center")
        val bottomRef = constraintSet.createRefFor("bottom")

        // These refs apply only to composables whose layoutId matches the strings above, and the
        // chain order has to agree with the top and bottom links below.
        constraintSet.createVerticalChain(
            titleBar, titleBarDivider, headPicker, center, bottomRef,
            chainStyle = ChainStyle.SpreadInside
        )

        constraintSet.constrain(titleBar) {
            top.linkTo(parent.top)
            bottom.linkTo(titleBarDivider.top)
        }

        constraintSet.constrain(titleBarDivider) {
            top.linkTo(titleBar.bottom)
            bottom.linkTo(headPicker.top)
        }

        constraintSet.constrain(headPicker) {
            top.linkTo(titleBarDivider.bottom)
            bottom.linkTo(center.top)
        }

        constraintSet.constrain(center) {
            top.linkTo(headPicker.bottom)
            bottom.linkTo(bottomRef.top)
            // The center stretches between the picker and the bottom, so it takes whatever height
            // is left while its neighbours keep their own size.
            height = Dimension.fillToConstraints
        }

        constraintSet.constrain(bottomRef) {
            top.linkTo(center.bottom)
            bottom.linkTo(parent.bottom)
        }
    }
}
