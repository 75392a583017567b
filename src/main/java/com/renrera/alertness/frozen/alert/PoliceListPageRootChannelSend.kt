/*
 * Callback that offers a constraint set to a channel with trySend, which returns at once without
 * suspending; its result is ignored.
 */
package com.renrera.alertness.frozen.alert

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

class PoliceListPageRootChannelSend(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet: ConstraintSet,
) : () -> Unit {
    override fun invoke() {
        channel.trySend(constraintSet)
    }

}
