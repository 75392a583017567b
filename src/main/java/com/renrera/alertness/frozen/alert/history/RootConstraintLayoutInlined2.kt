/*
 * Takes constraint sets from a channel and animates a shared progress value between a start set
 * and an end set. When direction is 1, the incoming set replaces the end and progress animates to
 * 1. Otherwise it replaces the start and progress animates to 0. After each animation, direction
 * flips and the optional listener runs.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.ReceiveChannel

class RootConstraintLayoutInlined2(
    private val channel: ReceiveChannel<ConstraintSet>,
    private val direction: MutableState<Int>,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val animationSpec: AnimationSpec<Float>,
    private val finishedAnimationListener: (() -> Unit)?,
    private val startConstraint: MutableState<ConstraintSet?>,
    private val endConstraint: MutableState<ConstraintSet?>,
) {

    /**
     * Animates towards each [ConstraintSet] received from [channel], flipping [direction]
     * after every finished animation.
     */
    suspend fun observeAndAnimate() {
        val iter = channel.iterator()
        while (iter.hasNext()) {
            var cs = iter.next()
            // Drain any additional ConstraintSets that arrived while we were busy.
            channel.tryReceive().getOrNull()?.let { cs = it }

            // With direction 1, a set equal to the current start is skipped; with any other value,
            // a set equal to the current end is skipped. A skipped set does not animate, flip
            // direction or notify.
            val skip = when {
                direction.value == 1 -> cs == startConstraint.value
                else -> cs == endConstraint.value
            }

            if (!skip) {
                when {
                    direction.value == 1 -> endConstraint.value = cs
                    else -> startConstraint.value = cs
                }

                // This call suspends until the animation ends, so no further set is taken from the
                // channel before then.
                progress.animateTo(
                    direction.value.toFloat(),
                    animationSpec,
                )

                direction.value = if (direction.value == 1) 0 else 1

                finishedAnimationListener?.invoke()
            }

        }
    }
}
