/*
 * Returns a composable lambda that first makes the measurer create its design elements and then
 * emits the given content.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.Measurer

private fun AddFriendViewConstraintLayout10(
    measurer: Measurer,

    content: @Composable () -> Unit
): @Composable () -> Unit = {
    measurer
        .createDesignElements()
    content()
}
