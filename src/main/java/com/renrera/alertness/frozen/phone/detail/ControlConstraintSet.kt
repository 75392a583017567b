/*
 * Builds a ConstraintLayout constraint set that stacks four elements, matched by the IDs
 * soundSwitch, line, volume and duration, in one column from the parent's top. Only top edges are
 * linked, so horizontal placement is not set here.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintSetScope

object ControlConstraintSet : (ConstraintSetScope) -> Unit {

    override fun invoke(scope: ConstraintSetScope) {
        // Create references for elements
        val soundSwitchRef = scope.createRefFor("soundSwitch")
        val titleTextRef = scope.createRefFor("line")
        val floatTextRef = scope.createRefFor("volume")
        val checkboxRef = scope.createRefFor("duration")

        // Position soundSwitch element
        scope.constrain(soundSwitchRef) {
            top.linkTo(parent.top)
        }

        // Position line element
        scope.constrain(titleTextRef) {
            top.linkTo(soundSwitchRef.bottom)
        }

        // Position volume element
        scope.constrain(floatTextRef) {
            // The gaps are 16.dp above volume and 18.dp above duration, while the first two
            // elements sit flush.
            top.linkTo(titleTextRef.bottom, margin = 16.dp)
        }

        // Position duration element
        scope.constrain(checkboxRef) {
            top.linkTo(floatTextRef.bottom, margin = 18.dp)
        }
    }

}
