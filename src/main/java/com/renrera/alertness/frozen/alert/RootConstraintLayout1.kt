/*
 * Callback that offers one constraint set to the channel that drives the layout's transitions.
 */
package com.renrera.alertness.frozen.alert

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

class RootConstraintLayout1(private val channel: Channel<ConstraintSet>, private val constraintSet: ConstraintSet) :
    Function0<Unit> {
    override fun invoke() {
        // trySend does not suspend; its result is discarded, so a set the channel cannot take
        // right away is not delivered.
        channel.trySend(constraintSet)
    }
}
