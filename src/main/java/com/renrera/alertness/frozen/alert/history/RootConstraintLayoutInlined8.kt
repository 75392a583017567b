/*
 * Composable wrapper that has the measurer create its design elements first and then runs the
 * wrapped content on each invocation.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.Measurer

class RootConstraintLayoutInlined8(
    private val measurer: Measurer,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        measurer.createDesignElements()
        content()

    }
}
