/*
 * Composable wrapper that has the measurer create its design elements, then emits the wrapped
 * content in the same composition.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.Measurer

class AlertAreaPageCenterConstraintLayout10(
    val measurer: Measurer,
    val content: @Composable () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        measurer.createDesignElements()
        content()
    }
}
