/*
 * Callback that offers one fixed constraint set to a channel without suspending; trySend does not
 * wait if the set cannot be delivered.
 */
package com.renrera.alertness.frozen.setting

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

class AboutMeViewConstraintLayout1(private val channel: Channel<ConstraintSet>, private val constraintSet: ConstraintSet) : () -> Unit {
    override fun invoke() {
        channel.trySend(constraintSet)
    }
}
