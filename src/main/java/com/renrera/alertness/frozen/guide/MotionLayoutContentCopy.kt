/*
 * Wraps composable content as an invocable object tied to a motion layout scope; invoking it only
 * composes the stored content.
 */
package com.renrera.alertness.frozen.guide

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayoutScope

@OptIn(ExperimentalMotionApi::class)
internal class MotionLayoutContentCopy(
    private val scope: MotionLayoutScope,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        content()
    }
}
