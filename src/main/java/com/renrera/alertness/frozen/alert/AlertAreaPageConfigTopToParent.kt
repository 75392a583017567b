package com.renrera.alertness.frozen.alert

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

/**
 * Links the constrained element's top to the parent's top.
 */
internal class AlertAreaPageConfigTopToParent : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    /**
     * Only the top is linked; no horizontal links are added here.
     */
    override operator fun invoke(`$this$constrain`: ConstrainScope) {
        `$this$constrain`.top.linkTo(`$this$constrain`.parent.top)
    }
}
