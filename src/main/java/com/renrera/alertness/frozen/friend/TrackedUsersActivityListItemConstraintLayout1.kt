/*
 * Turns a fixed constraint set into a no-argument callback that offers that set to a channel each
 * time it is called.
 */
package com.renrera.alertness.frozen.friend

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

class TrackedUsersActivityListItemConstraintLayout1(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet: ConstraintSet
) : Function0<Unit> {
    override fun invoke() {
        // trySend never suspends; if the channel cannot take the value now, the returned failure
        // is ignored.
        channel.trySend(constraintSet)
    }
}
