/*
 * Callback that offers a fixed constraint set with trySend. It never suspends, and a full or
 * closed channel drops the set.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

private class SendConstraintSet(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet: ConstraintSet
) : () -> Unit {
    override fun invoke() {
        channel.trySend(constraintSet)
    }
}
