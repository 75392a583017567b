/*
 * Wraps a composable lambda in a class; calling it runs the given content with nothing added
 * before or after it.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.MotionLayoutScope

@OptIn(androidx.constraintlayout.compose.ExperimentalMotionApi::class)
class MapConfigConstraintLayout6(
    private val scope: MotionLayoutScope,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The stored scope is not read here.
        content()
    }
}
