/*
 * Adapts the given content into a composable lambda that emits it as is, adding nothing around it.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.MotionLayoutScope

private fun AddFriendViewConstraintLayout4(
    scope: MotionLayoutScope,
    content: @Composable () -> Unit
): @Composable () -> Unit = {
    content()
}
