/*
 * Composable wrapper that calls the measurer's createDesignElements and then composes the supplied
 * content, in that order.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.Measurer

class PoliceListPageRootConstraintContent(
    private val measurer: Measurer,
    private val content: @Composable () -> Unit
) {

    @Composable
    fun Content() {
        measurer.createDesignElements()

        content()
    }

}
