/*
 * Function object that, when invoked, offers its one fixed constraint set to the channel.
 */
package com.renrera.alertness.frozen.alert

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

class AlertAreaPageCenterConstraintLayout1(
    val channel: Channel<ConstraintSet>,
    val constraintSet: ConstraintSet
) : Function0<Unit> {

    override fun invoke() {
        sendConstraintSet()
    }

    fun sendConstraintSet() {
        // trySend returns at once instead of suspending, so invoke can run outside a coroutine.
        channel.trySend(constraintSet)
    }
}
