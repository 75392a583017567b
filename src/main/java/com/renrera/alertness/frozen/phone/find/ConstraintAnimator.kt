/*
 * Plays queued constraint-set changes one at a time. run() reads sets from the channel and stores
 * each new one in the start or end slot. It then animates progress there, flips direction and
 * calls the optional listener.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

private class ConstraintAnimator(
    private val channel: Channel<ConstraintSet>,
    private val direction: MutableState<Int>,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val animationSpec: AnimationSpec<Float>,
    private val finishedAnimationListener: (() -> Unit)?,
    private val startConstraint: MutableState<ConstraintSet>,
    private val endConstraint: MutableState<ConstraintSet>
) {
    suspend fun run() {
        // The loop ends only when the channel closes. tryReceive takes at most one further pending
        // set, so only that one extra is skipped.
        for (change in channel) {
            // Skip to the newest pending set, if any
            val newEndConstraint = channel.tryReceive().getOrNull() ?: change
            // Direction 1 means progress rests at 0, showing the start set. A set equal to the one
            // currently shown is ignored.
            if (newEndConstraint != if (direction.value == 1) startConstraint.value else endConstraint.value) {
                if (direction.value == 1) endConstraint.value = newEndConstraint else startConstraint.value = newEndConstraint
                // This suspends until the animation ends, so later sets wait in the channel. For
                // example, with direction 1 and a new set B, end becomes B, progress goes to 1 and
                // direction becomes 0.
                progress.animateTo(direction.value.toFloat(), animationSpec)
                direction.value = if (direction.value == 1) 0 else 1
                finishedAnimationListener?.invoke()
            }
        }
    }
}
