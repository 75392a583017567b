/*
 * Composable wrapper that emits the held content lambda unchanged whenever it is invoked inside a
 * composition.
 */
package com.renrera.alertness.frozen.setting

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.MotionLayoutScope

class AboutMeViewConstraintLayout4(private val scope: MotionLayoutScope, private val contentInlined: @Composable () -> Unit) {
    @Composable
    operator fun invoke() {
        contentInlined()
    }
}
