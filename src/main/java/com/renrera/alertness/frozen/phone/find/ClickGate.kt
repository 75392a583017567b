package com.renrera.alertness.frozen.phone.find

import androidx.compose.runtime.MutableLongState

// Forwards a click only if at least `time` ms have passed since the last forwarded one.
internal class ClickGate(
    private val time: Int,
    private val lastClickTime: MutableLongState,
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // With time 800 and last stamp 1000, clicks before 1800 are dropped; exactly 1800 passes.
        if (now - time >= lastClickTime.longValue) {
            onClick()
            lastClickTime.longValue = now
        }
    }
}
