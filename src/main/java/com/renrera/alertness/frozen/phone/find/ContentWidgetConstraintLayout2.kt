/*
 * Coroutine loop that animates between two ConstraintSets as new sets arrive on a channel, and
 * ends only when the channel closes. Each accepted set replaces the end that progress is heading
 * toward. Progress then animates there, direction flips and the optional listener runs.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class ContentWidgetConstraintLayout2(
    private val channel: Channel<ConstraintSet>,
    private val direction: MutableState<Int>,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val animationSpec: AnimationSpec<Float>,
    private val finishedAnimationListener: (() -> Unit)?,
    private val startConstraintState: MutableState<ConstraintSet>,
    private val endConstraintState: MutableState<ConstraintSet>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (newConstraintSet in channel) {
            // Skip ahead to the most recently queued constraint set, if any
            val next = channel.tryReceive().getOrNull() ?: newConstraintSet
            // The shown set is the one progress rests on: start when direction is 1, because
            // progress sits at 0, and end otherwise. An equal request is ignored, with no flip and
            // no listener call.
            val current = if (direction.value == 1) startConstraintState.value else endConstraintState.value
            if (next != current) {
                if (direction.value == 1) {
                    endConstraintState.value = next
                } else {
                    startConstraintState.value = next
                }
                progress.animateTo(direction.value.toFloat(), animationSpec)
                // Flip so the next request fills the other end. After animating to 1, direction
                // becomes 0, so the next set goes into start and progress animates back to 0.
                direction.value = if (direction.value == 1) 0 else 1
                finishedAnimationListener?.invoke()
            }
        }
    }
}
