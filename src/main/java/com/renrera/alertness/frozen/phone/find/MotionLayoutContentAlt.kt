package com.renrera.alertness.frozen.phone.find

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.MotionLayoutScope

private class MotionLayoutContentAlt(
    private val scope: MotionLayoutScope,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Emits content directly, adding no layout or modifier of its own.
        content()
    }
}
