/*
 * A composable wrapper. On each call it has the Measurer create its design elements, then emits
 * the content.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.Measurer

class RootConstraintLayoutLambda10(
    private val measurer: Measurer,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        measurer.createDesignElements()
        content()
    }
}
