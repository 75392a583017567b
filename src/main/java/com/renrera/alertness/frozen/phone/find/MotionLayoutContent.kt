/*
 * Composable wrapper whose invoke only calls the wrapped content. The MotionLayoutScope is held
 * next to it and is not passed on.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayoutScope

@OptIn(ExperimentalMotionApi::class)
private class MotionLayoutContent(
    private val scope: MotionLayoutScope,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        content()
    }
}
