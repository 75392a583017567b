/*
 * When invoked, offers one constraint set to the channel. trySend never suspends, and its result
 * is discarded, so a send that fails is dropped.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.constraintlayout.compose.ConstraintSet
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel

class RootConstraintLayoutLambda1(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet: ConstraintSet
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        channel.trySend(constraintSet)
    }
}
