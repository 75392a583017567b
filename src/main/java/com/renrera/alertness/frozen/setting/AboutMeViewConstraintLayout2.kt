/*
 * Suspending loop that animates a two-ended transition toward each constraint set received from a
 * channel. The direction state picks which end is replaced. When it is 1, the new set becomes the
 * end set and progress animates to 1. Otherwise the new set becomes the start set and progress
 * animates to 0. After each animation the direction flips, so the next set lands on the opposite
 * end, and then the optional listener runs.
 */
package com.renrera.alertness.frozen.setting

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

suspend fun AboutMeViewConstraintLayout2(channel: Channel<ConstraintSet>, direction: MutableState<Int>, progress: Animatable<Float?, AnimationVector1D>, animationSpec: AnimationSpec<Float?>, finishedAnimationListener: (() -> Unit)?, startConstraintDelegate: MutableState<ConstraintSet?>, endConstraintDelegate: MutableState<ConstraintSet?>) {
        for (received in channel) {
            var constraintSet: ConstraintSet = received
            // Skip ahead to the most recent pending constraint set, if any
            val newSet: ConstraintSet? = channel.tryReceive().getOrNull()
            if (newSet != null) {
                constraintSet = newSet
            }
            // The comparison uses the set on the side being left; a target equal to it skips the
            // animation, leaves the direction as it is and does not call the listener.
            val currentConstraint: ConstraintSet? = (if (direction.value == 1) startConstraintDelegate.value else endConstraintDelegate.value)
            if (constraintSet == currentConstraint) {
                continue
            }
            if (direction.value == 1) {
                endConstraintDelegate.value = constraintSet
            } else {
                startConstraintDelegate.value = constraintSet
            }
            // This suspends until the animation ends. A set that arrives meanwhile waits in the
            // channel, and cancellation ends the whole loop.
            progress.animateTo(direction.value.toFloat(), animationSpec)
            if (direction.value == 1) {
                direction.value = 0
            } else {
                direction.value = 1
            }
            finishedAnimationListener?.invoke()
        }
    }
