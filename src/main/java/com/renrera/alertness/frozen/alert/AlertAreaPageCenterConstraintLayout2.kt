/*
 * Suspending consumer that turns each constraint set received on the channel into one animated
 * transition. It alternates which of the two constraint states it replaces. direction holds the
 * next progress target, 1 or 0, and flips after every finished animation.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class AlertAreaPageCenterConstraintLayout2(
    val channel: Channel<ConstraintSet>,
    val direction: MutableState<Int>,
    val progress: Animatable<Float, AnimationVector1D>,
    val animationSpec: AnimationSpec<Float>,
    val finishedAnimationListener: (() -> Unit)?,
    val startConstraint: MutableState<ConstraintSet>,
    val endConstraint: MutableState<ConstraintSet>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The loop ends only when the channel is closed or the calling coroutine is cancelled.
        for (received in channel) {
            // Skip to the most recent constraint set if more are already queued
            val set = channel.tryReceive().getOrNull() ?: received
            // With direction 1, progress rests at 0 and start is shown, so a set equal to start is
            // ignored. With direction 0, a set equal to end is ignored.
            if (set !=
                (if (direction.value == 1)
                    startConstraint.value
                 else {
                    endConstraint.value
                }
            )) {
                // Only the state at the far side of the animation is overwritten. For example,
                // with direction 1 and a new set S, end becomes S while start stays on screen.
                if (direction.value == 1) {
                    endConstraint.value = set
                } else {
                    startConstraint.value = set
                }
                // animateTo suspends until the animation completes, so only one transition runs at
                // a time and later sets wait in the channel.
                progress.animateTo(direction.value.toFloat(), animationSpec)
                // Example: after animating to 1.0, direction becomes 0, so the next differing set
                // replaces start and animates back to 0.
                direction.value = (if (direction.value == 1)
                    0
                 else {
                    1
                }
                )
                // Called once per completed transition, never for ignored sets.
                finishedAnimationListener?.invoke()
            }
        }
    }
}
