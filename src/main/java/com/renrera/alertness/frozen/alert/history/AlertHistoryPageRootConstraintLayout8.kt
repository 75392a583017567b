/*
 * Wraps composable content so that each invoke has the Measurer create its design elements before
 * the content composes.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.Measurer

class AlertHistoryPageRootConstraintLayout8(
    private val measurer: Measurer,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        measurer.createDesignElements()
        content()
    }
}
