/*
 * Composable wrapper used with a motion layout scope. Invoking it only runs the wrapped content
 * and adds nothing before or after it.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.MotionLayoutScope

@OptIn(androidx.constraintlayout.compose.ExperimentalMotionApi::class)
class RootConstraintLayoutInlined4(
    private val scope: MotionLayoutScope,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        content()

    }
}
