/*
 * Builds a constraint set for five layout IDs: a top spacer and the search element stacked from
 * the parent top, the config element pinned to the parent bottom, and the map stretched between
 * the parent top and a spacer that hangs from the config element's top.
 */
package com.renrera.alertness.frozen.alert

import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class AlertAreaPageCenterConstraints(
    internal val `$page`: AlertAreaPage,
) : Lambda<Unit>(1), (ConstraintSetScope) -> Unit {
    override operator fun invoke(`$this$constraintSet`: ConstraintSetScope) {
        val searchTopSpace1 = `$this$constraintSet`.createRefFor("searchTopSpaceId")
        val centerSearch1 = `$this$constraintSet`.createRefFor("centerSearch")
        val mapMarkers1 = `$this$constraintSet`.createRefFor("centerMap")
        val configCard1 = `$this$constraintSet`.createRefFor("centerConfig")
        val configTopSpacer = `$this$constraintSet`.createRefFor("centerConfigTop")
        // Both vertical edges are linked, so preferredWrapContent lets the map keep its content
        // height yet shrink to fit above the config spacer.
        `$this$constraintSet`.constrain(mapMarkers1) {
            top.linkTo(parent.top)
            bottom.linkTo(configTopSpacer.bottom)
            height = Dimension.preferredWrapContent
        }
        `$this$constraintSet`.constrain(searchTopSpace1) {
            top.linkTo(parent.top)
        }
        `$this$constraintSet`.constrain(centerSearch1) {
            top.linkTo(searchTopSpace1.bottom)
        }
        `$this$constraintSet`.constrain(configCard1) {
            bottom.linkTo(parent.bottom)
        }
        `$this$constraintSet`.constrain(configTopSpacer) {
            top.linkTo(configCard1.top)
        }
    }
}
