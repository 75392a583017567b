/*
 * Runs the animation loop for a layout that moves between two constraint sets. Each set read from
 * the channel becomes the new target and is stored in whichever endpoint is not on screen. The
 * progress then animates toward that endpoint, and the direction flips so the next set fills the
 * other slot. startConstraint and endConstraint are shared with the layout, and direction tells
 * which of them is currently shown. Because animateTo suspends, each animation finishes before the
 * next set is read.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

@Suppress("FunctionName")
internal suspend fun constraintLayoutAnimation(channel: Channel<ConstraintSet>,
                                               direction: MutableState<Int>,
                                               progress: Animatable<Float, AnimationVector1D>,
                                               animationSpec: AnimationSpec<Float>,
                                               finishedAnimationListener: (() -> Unit)?,
                                               startConstraint: MutableState<ConstraintSet>,
                                               endConstraint: MutableState<ConstraintSet>) {
    for (received in channel) {
        var constraint = received
        // tryReceive takes at most one more queued set without waiting, so when two sets are
        // pending only the newer is animated to.
        val latest = channel.tryReceive().getOrNull()
        if (latest != null) {
            constraint = latest
        }
        // Only animate if there is a new target destination
        val sameAsCurrent = if (direction.value == 1) {
            startConstraint.value
        } else endConstraint.value
        // Example: with direction 1, progress rests at 0 and startConstraint is on screen. A new
        // set B goes into endConstraint, progress runs to 1 and direction becomes 0, so the next
        // set is compared with B.
        if (constraint != sameAsCurrent) {
            // Update the constraint target N and N-1
            if (direction.value == 1) {
                endConstraint.value = constraint
            } else startConstraint.value = constraint
            // Animate the progress to the current direction value
            progress.animateTo(direction.value.toFloat(), animationSpec)

            // Toggle the direction
            direction.value = if (direction.value == 1) 0 else 1
            // The listener runs only after a completed animation, never when the received set
            // matched the one on screen.
            finishedAnimationListener?.invoke()
        }
    }
}
