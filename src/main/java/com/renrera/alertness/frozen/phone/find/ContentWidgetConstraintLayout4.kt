/*
 * Composable wrapper for MotionLayout content that emits the given content lambda when invoked.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.MotionLayoutScope

class ContentWidgetConstraintLayout4(
    private val scope: MotionLayoutScope,
    private val content: @Composable () -> Unit,
) {

    @Composable
    operator fun invoke() {
        content()
    }
}
