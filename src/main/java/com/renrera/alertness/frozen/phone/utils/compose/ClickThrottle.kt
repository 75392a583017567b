/*
 * Runs onClick only when at least time milliseconds have passed since the last accepted click,
 * which is kept in shared state.
 */
package com.renrera.alertness.frozen.phone.utils.compose

import androidx.compose.runtime.MutableLongState

class ClickThrottle(
    val time: Int, val onClick: () -> Unit, val lastClickTime: MutableLongState
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        if (now - time >= lastClickTime.longValue) {
            onClick()
            lastClickTime.longValue = now
        }
    }
}
