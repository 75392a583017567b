/*
 * Composable wrapper that creates the measurer's design elements before running the caller's
 * content.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.Measurer

class RootConstraintLayout10(private val measurer: Measurer, private val content: @Composable () -> Unit) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Called before the content so that the design elements come first in this composition.
        measurer.createDesignElements()
        content()
    }
}
