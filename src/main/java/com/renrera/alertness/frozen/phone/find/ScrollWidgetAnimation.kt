/*
 * Consumes constraint sets from a channel and animates a shared progress value between two slots,
 * alternating which slot receives each new set. At direction 1 the incoming set goes into the end
 * slot and progress runs to 1; at any other value it goes into the start slot and progress runs to
 * 0. Direction then flips to the other state.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Animates between constraint sets received on [channel], always using the most recent one.
 */
suspend fun scrollWidgetAnimation(
  channel: Channel<ConstraintSet>,
  direction: MutableState<Int>,
  progress: Animatable<Float, AnimationVector1D>,
  animationSpec: AnimationSpec<Float>,
  finishedAnimationListener: (() -> Unit)?,
  startConstraint: MutableState<ConstraintSet>,
  endConstraint: MutableState<ConstraintSet>
) {
  for (newConstraintSet in channel) {
    var latestConstraintSet = newConstraintSet
    // Takes at most one extra queued set per pass, so a longer backlog is worked through by later
    // loop iterations.
    val constraintSetAfterDrain = channel.tryReceive().getOrNull()
    if (constraintSetAfterDrain != null) {
      latestConstraintSet = constraintSetAfterDrain
    }
    val constraintSetInUse = if (direction.value == 1) {
      startConstraint.value
    } else {
      endConstraint.value
    }
    // A set equal to the one already shown is dropped without animating, flipping direction or
    // calling the listener.
    if (latestConstraintSet != constraintSetInUse) {
      if (direction.value == 1) {
        endConstraint.value = latestConstraintSet
      } else {
        startConstraint.value = latestConstraintSet
      }
      // animateTo suspends until the animation ends, so sets sent meanwhile wait in the channel,
      // and the flip and listener happen only after it returns.
      progress.animateTo(direction.value.toFloat(), animationSpec)
      direction.value = if (direction.value == 1) 0 else 1
      finishedAnimationListener?.invoke()
    }
  }
}
