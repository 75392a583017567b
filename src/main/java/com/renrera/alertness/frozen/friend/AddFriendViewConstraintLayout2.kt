/*
 * Reads constraint sets from a channel and animates a two-state transition toward each one,
 * looping until the channel is closed. direction is the progress value to animate to next. With 1,
 * the new set goes into endConstraint and progress runs to 1; with 0, it goes into startConstraint
 * and progress runs to 0. Each transition therefore replaces the set at the far end.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

private suspend fun AddFriendViewConstraintLayout2(
    channel: Channel<ConstraintSet>,
    direction: MutableState<Int>,
    progress: Animatable<Float, AnimationVector1D>,
    animationSpec: AnimationSpec<Float>,
    finishedAnimationListener: (() -> Unit)?,
    startConstraint: MutableState<ConstraintSet>,
    endConstraint: MutableState<ConstraintSet>
) {
    for (constraints in channel) {
        // Prefer a set that is already waiting in the channel
        val endSet = channel.tryReceive().getOrNull() ?: constraints
        // With direction 1, progress rests at 0 and shows startConstraint, so a set equal to that
        // one is skipped and nothing animates.
        if (endSet == if (direction.value == 1) startConstraint.value else endConstraint.value) {
            continue
        }
        // Animation logics
        if (direction.value == 1) {
            endConstraint.value = endSet
        } else {
            startConstraint.value = endSet
        }
        progress.animateTo(direction.value.toFloat(), animationSpec)
        // animateTo suspends until the transition ends, so the flip and the listener run once per
        // completed transition.
        direction.value = if (direction.value == 1) 0 else 1
        finishedAnimationListener?.invoke()
    }
}
