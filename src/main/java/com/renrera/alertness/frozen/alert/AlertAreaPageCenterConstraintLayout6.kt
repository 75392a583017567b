/*
 * Composable lambda that holds a MotionLayoutScope alongside content; invoking it only calls
 * content within the current composition.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.MotionLayoutScope

@OptIn(androidx.constraintlayout.compose.ExperimentalMotionApi::class)
class AlertAreaPageCenterConstraintLayout6(
    val scope: MotionLayoutScope,
    val content: @Composable () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        content()
    }
}
