/*
 * Returns a composable lambda that has the measurer create its design elements before it emits the
 * given content.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.Measurer

private fun AddFriendViewConstraintLayout8(
    measurer: Measurer,

    content: @Composable () -> Unit
): @Composable () -> Unit = {
    measurer
        .createDesignElements()
    content()
}
