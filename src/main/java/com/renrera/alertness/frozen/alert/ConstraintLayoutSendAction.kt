/*
 * No-argument callback that offers a fixed constraint set to the animation channel. trySend never
 * suspends, and when the channel cannot accept the set, nothing is sent.
 */
package com.renrera.alertness.frozen.alert

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

@Suppress("FunctionName")
internal class ConstraintLayoutSendAction(private val channel: Channel<ConstraintSet>,
                                          private val constraintSet: ConstraintSet) : () -> Unit {
    override fun invoke() {
        channel.trySend(constraintSet)
    }
}
