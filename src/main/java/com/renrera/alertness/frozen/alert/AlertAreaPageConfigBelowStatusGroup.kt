/*
 * Supplies a constrain block that stacks an element beneath the captured status-group reference;
 * only the top edge is linked, leaving horizontal and bottom placement to other constraints.
 */
package com.renrera.alertness.frozen.alert

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

/**
 * `constrain.top.linkTo(statusGroupRef.bottom)`.
 */
internal class AlertAreaPageConfigBelowStatusGroup(
    internal val `$statusGroupRef`: ConstrainedLayoutReference,
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override operator fun invoke(`$this$constrain`: ConstrainScope) {
        `$this$constrain`.top.linkTo(`$statusGroupRef`.bottom)
    }
}
