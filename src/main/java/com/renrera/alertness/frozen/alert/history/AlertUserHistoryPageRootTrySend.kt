/*
 * When invoked, offers a fixed ConstraintSet to a channel with trySend. trySend never suspends,
 * and its result is not checked.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

public class AlertUserHistoryPageRootTrySend(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet: ConstraintSet
) : () -> Unit {
    override fun invoke() {
        channel.trySend(constraintSet)
    }
}
