/*
 * Supplies a reusable constrain block that sets only the top edge of an element under the captured
 * reference, so horizontal placement must come from other constraints.
 */
package com.renrera.alertness.frozen.alert

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

/**
 * `constrain.top.linkTo(nameRef.bottom)`.
 */
internal class AlertAreaPageConfigBelowName(
    internal val `$nameRef`: ConstrainedLayoutReference,
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override operator fun invoke(`$this$constrain`: ConstrainScope) {
        `$this$constrain`.top.linkTo(`$nameRef`.bottom)
    }
}
