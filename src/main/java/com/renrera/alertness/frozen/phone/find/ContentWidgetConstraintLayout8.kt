/*
 * Composable wrapper that has the measurer create its design elements first and then emits the
 * given content.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.Measurer

class ContentWidgetConstraintLayout8(
    private val measurer: Measurer,
    private val content: @Composable () -> Unit,
) {

    @Composable
    operator fun invoke() {
        measurer.createDesignElements()
        content()
    }
}
