/*
 * Wraps layout content so that the measurer's design-time elements are created in the same
 * composition group, before the supplied content is composed.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.Measurer

@Suppress("FunctionName")
internal class ConstraintLayoutContent(private val measurer: Measurer,
                                       private val content: @Composable () -> Unit) {

    @Composable
    operator fun invoke() {
        // Set up designtime ConstraintSets, and put into this group
        with(measurer) {
            createDesignElements()
        }
        content()
    }
}
