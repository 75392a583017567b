/*
 * Runs a suspending loop that animates between two constraint sets as new target sets arrive on a
 * channel. It keeps shared state with its caller through `direction`, `progress` and the start and
 * end sets. `direction` 1 means `progress` sits at 0 showing the start set and the next target
 * goes into the end slot; 0 means the reverse. The loop returns only when the channel is closed
 * and drained.
 */
package com.renrera.alertness.frozen.guide

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetAnimationLoop(
    private val animationChannel: Channel<ConstraintSet>,
    private val direction: MutableState<Int>,
    private val progress: Animatable<Float, *>,
    private val animationSpec: AnimationSpec<Float>,
    private val finishedAnimationListener: (() -> Unit)?,
    private val constraintSetStart: MutableState<ConstraintSet>,
    private val constraintSetEnd: MutableState<ConstraintSet>
) {
    suspend operator fun invoke() {
        val iterator = animationChannel.iterator()
        while (iterator.hasNext()) {
            val base = iterator.next()
            // Prefer a newer queued set over the one just received
            val updated = animationChannel.tryReceive().getOrNull()
            val constraintSet = updated ?: base

            val current = if (direction.value == 1) constraintSetStart else constraintSetEnd
            // Skips the animation when the target already equals the set on screen, so repeated
            // sends of the same set do nothing.
            if (constraintSet != current.value) {
                if (direction.value == 1) {
                    constraintSetEnd.value = constraintSet
                } else {
                    constraintSetStart.value = constraintSet
                }
                // Suspends until the animation finishes. For example, with direction 1 and target
                // B, the end slot becomes B, progress goes 0→1 and direction flips to 0, so the
                // next target fills the start slot and animates back to 0.
                progress.animateTo(direction.value.toFloat(), animationSpec)
                direction.value = if (direction.value == 1) 0 else 1
                finishedAnimationListener?.invoke()
            }
        }
    }
}
