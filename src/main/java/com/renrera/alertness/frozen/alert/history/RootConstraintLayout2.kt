/*
 * Runs a two-slot transition. direction marks which slot is on screen: 1 means start, and any
 * other value means end. Each new set is written into the other slot, then progress animates
 * toward it.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

// Animates between constraint sets as new ones arrive on the channel.
class RootConstraintLayout2(
    private val channel: Channel<ConstraintSet>,
    private val direction: MutableState<Int>,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val animationSpec: AnimationSpec<Float>,
    private val finishedAnimationListener: (() -> Unit)?,
    private val startConstraintDelegate: MutableState<ConstraintSet>,
    private val endConstraintDelegate: MutableState<ConstraintSet>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The loop ends only when the channel closes. Because animateTo suspends, sets sent during
        // an animation queue up, and tryReceive removes just one of them.
        for (received in channel) {
            // Jump to the latest queued constraint set, if any
            val newConstraintSet = channel.tryReceive().getOrNull() ?: received
            // Equal sets are skipped, so re-sending the set already shown neither animates nor
            // calls the listener.
            val currentConstraintSet =
                if (direction.value == 1) startConstraintDelegate.value else endConstraintDelegate.value
            if (newConstraintSet != currentConstraintSet) {
                if (direction.value == 1) {
                    endConstraintDelegate.value = newConstraintSet
                } else {
                    startConstraintDelegate.value = newConstraintSet
                }
                // With direction 1, the new set goes to end, progress animates to 1f, and
                // direction flips to 0. The listener runs only after animateTo returns.
                progress.animateTo(direction.value.toFloat(), animationSpec)
                direction.value = if (direction.value == 1) 0 else 1
                finishedAnimationListener?.invoke()
            }
        }
    }
}
