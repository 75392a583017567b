/*
 * Supplies a constrain block that puts an element below the captured status-label reference and
 * links both horizontal edges to the parent, which centres it horizontally under the default bias.
 */
package com.renrera.alertness.frozen.alert

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

/**
 * start/end → parent, top → statusLabelRef.bottom.
 */
internal class AlertAreaPageConfigStatusLabel(
    internal val `$statusLabelRef`: ConstrainedLayoutReference,
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override operator fun invoke(`$this$constrain`: ConstrainScope) {
        `$this$constrain`.start.linkTo(`$this$constrain`.parent.start)
        `$this$constrain`.end.linkTo(`$this$constrain`.parent.end)
        `$this$constrain`.top.linkTo(`$statusLabelRef`.bottom)
    }
}
