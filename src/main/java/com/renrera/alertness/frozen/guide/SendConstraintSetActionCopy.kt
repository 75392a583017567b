/*
 * A no-argument action that offers one fixed constraint set to a channel, such as the one
 * ConstraintSetAnimationLoop reads.
 */
package com.renrera.alertness.frozen.guide

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

internal class SendConstraintSetActionCopy(
    private val chan: Channel<ConstraintSet>,
    private val value: ConstraintSet
) : () -> Unit {
    override fun invoke() {
        // trySend never suspends, and its result is ignored, so a send to a full or closed channel
        // is dropped.
        chan.trySend(value)
    }
}
