/*
 * A composable wrapper that first asks the measurer to create its design elements and then draws
 * the wrapped content, in that order.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.Measurer

class TrackedUsersActivityListItemConstraintLayout10(
    private val measurer: Measurer,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        measurer.createDesignElements()
        content()
    }
}
