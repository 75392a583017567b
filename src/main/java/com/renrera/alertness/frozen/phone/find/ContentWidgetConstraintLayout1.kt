/*
 * Callback that queues a fixed ConstraintSet on a channel through non-suspending trySend. If the
 * channel cannot accept it, the set is not delivered.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

class ContentWidgetConstraintLayout1(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet: ConstraintSet,
) : () -> Unit {

    override fun invoke() {
        channel.trySend(constraintSet)
    }
}
