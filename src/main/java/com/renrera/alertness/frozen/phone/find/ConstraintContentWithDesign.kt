/*
 * Composable wrapper that makes the measurer create its design elements first and then emits the
 * wrapped content.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.Measurer

private class ConstraintContentWithDesign(
    private val measurer: Measurer,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        measurer.createDesignElements()
        content()
    }
}
