/*
 * Composes the given content after the measurer creates its design elements, so those elements are
 * set up first on every composition.
 */
package com.renrera.alertness.frozen.guide

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.Measurer

internal class ContentWithDesignElements(
    private val measurer: Measurer,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        measurer.createDesignElements()
        content()
    }
}
