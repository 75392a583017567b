/*
 * A composable wrapper that emits the given content as it is. It adds no layout or modifiers and
 * passes nothing from the stored MotionLayoutScope.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.MotionLayoutScope

@OptIn(androidx.constraintlayout.compose.ExperimentalMotionApi::class)
class RootConstraintLayoutLambda4(
    private val scope: MotionLayoutScope,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        content()
    }
}
