/*
 * Drives a two-ended transition from a channel of constraint sets. Each new set is written into
 * whichever end progress is about to move toward, then progress animates there and direction
 * flips. With direction 1 the animation runs to 1 with the end set, and with 0 it runs to 0 with
 * the start set. The loop suspends during each animation, so sets sent meanwhile wait in the
 * channel.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutKt
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class SettingControlConstraintLayout2(
    private val channel: Channel<ConstraintSet>,
    private val direction: MutableState<Int>,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val animationSpec: AnimationSpec<Float>,
    private val finishedAnimationListener: (() -> Unit)?,
    private val startConstraintDelegate: MutableState<ConstraintSet>,
    private val endConstraintDelegate: MutableState<ConstraintSet>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (constraints in channel) {
            // skip ahead to the latest pending constraint set, if any
            val nextSet = channel.tryReceive().getOrNull() ?: constraints
            val currentSet = if (direction.value == 1)
                ConstraintLayoutKt.`access$ConstraintLayout$lambda$6`(startConstraintDelegate)
            else
                ConstraintLayoutKt.`access$ConstraintLayout$lambda$9`(endConstraintDelegate)
            // The comparison uses the set at the end progress now rests on. A set equal to it
            // starts no animation and fires no listener.
            if (nextSet != currentSet) {
                if (direction.value == 1) {
                    ConstraintLayoutKt.`access$ConstraintLayout$lambda$10`(endConstraintDelegate, nextSet)
                } else {
                    ConstraintLayoutKt.`access$ConstraintLayout$lambda$7`(startConstraintDelegate, nextSet)
                }
                progress.animateTo(direction.value.toFloat(), animationSpec)
                direction.value = if (direction.value == 1) 0 else 1
                finishedAnimationListener?.invoke()
            }
        }
    }
}
