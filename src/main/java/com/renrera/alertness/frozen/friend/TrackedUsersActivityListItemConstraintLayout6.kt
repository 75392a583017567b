/*
 * A composable wrapper that draws the wrapped content as is, adding no layout or state of its own.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.MotionLayoutScope

class TrackedUsersActivityListItemConstraintLayout6(
    private val scope: MotionLayoutScope,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        content()
    }
}
