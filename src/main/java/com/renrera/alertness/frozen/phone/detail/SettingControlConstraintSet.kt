/*
 * Offers a fixed ConstraintSet to a channel through trySend, which never suspends, so a plain
 * callback can call it.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.SendChannel

private class SettingControlConstraintSet(
    private val channel: SendChannel<ConstraintSet>,
    private val constraintSet: ConstraintSet
) : () -> Unit {
    override fun invoke() {
        channel.trySend(constraintSet)
    }
}
