/*
 * Returns a callback that offers the given constraint set to the channel without suspending; the
 * result of trySend is ignored.
 */
package com.renrera.alertness.frozen.friend

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

private fun AddFriendViewConstraintLayout1(
    channel: Channel<ConstraintSet>,
    constraintSet: ConstraintSet
): () -> Unit = {
    channel.trySend(constraintSet)
}
