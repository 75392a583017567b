/*
 * Consumes constraint sets from the channel and animates the layout toward each new one by
 * flipping between two slots. The direction state names the end that progress moves to next, while
 * the opposite slot holds the set on screen. The loop suspends while each animation runs, so sets
 * sent meanwhile wait in the channel. It ends only when the channel is closed.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class RootConstraintLayout2(
    private val channel: Channel<ConstraintSet>,
    private val direction: MutableState<Int>,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val animationSpec: AnimationSpec<Float>,
    private val finishedAnimationListener: (() -> Unit)?,
    private val startConstraint: MutableState<ConstraintSet>,
    private val endConstraint: MutableState<ConstraintSet>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (updatedConstraintSet in channel) {
            // Jump to the newest queued constraint set, if any
            val targetConstraint = channel.tryReceive().getOrNull() ?: updatedConstraintSet
            // With direction 1, progress sits at 0 showing start; with direction 0, it sits at 1
            // showing end.
            val currentTargetConstraint: ConstraintSet = if (direction.value == 1) startConstraint.value else endConstraint.value
            // A set equal to the one on screen is skipped, with no animation, flip or listener
            // call.
            if (targetConstraint != currentTargetConstraint) {
                if (direction.value == 1) {
                    endConstraint.value = targetConstraint
                } else {
                    startConstraint.value = targetConstraint
                }
                progress.animateTo(direction.value.toFloat(), animationSpec)
                // Example: start A at 0, receive B: end becomes B, animate to 1, direction 0; then
                // C replaces start and animates back to 0.
                direction.value = if (direction.value == 1) 0 else 1
                // Called once after each completed transition.
                finishedAnimationListener?.invoke()
            }
        }
    }
}
