/*
 * Drives a two-state motion between startConstraint and endConstraint from a stream of target
 * constraint sets. The loop suspends on the channel until it is closed, writes each target into
 * the end that progress is heading toward, animates there and then notifies the listener.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

// Animates towards each constraint set sent on the channel, flipping the direction after every animation.
suspend fun animateListItemConstraints(
    channel: Channel<ConstraintSet>,
    direction: MutableState<Int>,
    progress: Animatable<Float, AnimationVector1D>,
    animationSpec: AnimationSpec<Float>,
    finishedAnimationListener: Function0<Unit>?,
    startConstraint: MutableState<ConstraintSet>,
    endConstraint: MutableState<ConstraintSet>
) {
    for (received in channel) {
        var nextConstraint = received
        // A newer pending constraint set replaces the one just received
        val pending = channel.tryReceive().getOrNull()
        if (pending != null) {
            nextConstraint = pending
        }
        // With direction 1, the last animation settled progress at 0, which is startConstraint; a
        // target equal to the shown end is skipped and the direction stays as it is.
        if (nextConstraint != if (direction.value == 1) startConstraint.value else endConstraint.value) {
            if (direction.value == 1) {
                // Example: with direction 1, the next run goes from 0 to 1, so the target fills
                // endConstraint while startConstraint keeps the current layout.
                endConstraint.value = nextConstraint
            } else {
                startConstraint.value = nextConstraint
            }
            // animateTo suspends until the run ends, so sends made meanwhile wait in the channel,
            // where tryReceive may drop one in favour of the next.
            progress.animateTo(direction.value.toFloat(), animationSpec)
            // Flipping only after the run makes the next target land on the end that is not shown
            // now.
            direction.value = if (direction.value == 1) 0 else 1
            if (finishedAnimationListener != null) {
                finishedAnimationListener()
            }
        }
    }
}
