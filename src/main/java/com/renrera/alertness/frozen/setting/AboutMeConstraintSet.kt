/*
 * Lays out the about screen as a ConstraintLayout constraint set: a title pinned to the top, a
 * centered stack of logo, app name and version under it, and a bottom row of privacy, a spacer and
 * service. Composables are matched by the string ids given to createRefFor, so their layout ids
 * must match exactly.
 */
package com.renrera.alertness.frozen.setting

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintSetScope

object AboutMeConstraintSet : (ConstraintSetScope) -> Unit {
    override fun invoke(constraintSet: ConstraintSetScope) {
        val title = constraintSet.createRefFor("title")
        val logo = constraintSet.createRefFor("logo")
        val appName = constraintSet.createRefFor("appName")
        val versionName = constraintSet.createRefFor("versionName")
        val privacy = constraintSet.createRefFor("privacy")
        val service = constraintSet.createRefFor("service")
        val space = constraintSet.createRefFor("space")
        // Packed keeps the three bottom items together as one group centered in the row; the
        // mutual start and end links below form the chain.
        constraintSet.createHorizontalChain(privacy, space, service, chainStyle = ChainStyle.Packed)
        constraintSet.constrain(title) {
            top.linkTo(parent.top)
        }
        constraintSet.constrain(logo) {
            // Each top margin is measured from the element just above, so the gaps stack: 59dp,
            // then 11dp, then 6dp.
            top.linkTo(title.bottom, margin = 59.dp)
            centerHorizontallyTo(parent)
        }
        constraintSet.constrain(appName) {
            top.linkTo(logo.bottom, margin = 11.dp)
            centerHorizontallyTo(parent)
        }
        constraintSet.constrain(versionName) {
            top.linkTo(appName.bottom, margin = 6.dp)
            centerHorizontallyTo(parent)
        }
        constraintSet.constrain(privacy) {
            // All three row items share this 25dp bottom margin, which keeps the row aligned.
            bottom.linkTo(parent.bottom, margin = 25.dp)
            start.linkTo(parent.start)
            end.linkTo(space.start)
        }
        constraintSet.constrain(space) {
            bottom.linkTo(parent.bottom, margin = 25.dp)
            start.linkTo(privacy.end)
            end.linkTo(service.start)
        }
        constraintSet.constrain(service) {
            bottom.linkTo(parent.bottom, margin = 25.dp)
            end.linkTo(parent.end)
            start.linkTo(space.end)
        }
    }
}
