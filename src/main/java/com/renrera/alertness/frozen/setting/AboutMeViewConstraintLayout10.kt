/*
 * Composable wrapper that asks the measurer to create its design elements first, then emits the
 * given content.
 */
package com.renrera.alertness.frozen.setting

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.Measurer

class AboutMeViewConstraintLayout10(private val measurer: Measurer, private val content: @Composable () -> Unit) {
    @Composable
    operator fun invoke() {
        measurer.createDesignElements()
        content()
    }
}
