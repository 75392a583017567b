/*
 * Composable wrapper that asks the measurer to create its design elements and then runs the
 * wrapped content, each time it is invoked.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.Measurer

class RootConstraintLayoutInlined10(
    private val measurer: Measurer,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        measurer.createDesignElements()
        content()

    }
}
