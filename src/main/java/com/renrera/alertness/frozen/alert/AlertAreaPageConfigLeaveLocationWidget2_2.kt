/*
 * Click callback that reports a copy of the area with isLeave inverted, leaving every other field
 * unchanged.
 */
package com.renrera.alertness.frozen.alert

import com.renrera.alertness.frozen.database.AlertArea

internal class AlertAreaPageConfigLeaveLocationWidget2_2(
    val onStateChange: (AlertArea) -> Unit,
    val policeInfo: AlertArea,
    val isLeave: Boolean
) : Function0<Unit> {

    override fun invoke() {
        toggleLeave()
    }

    fun toggleLeave() {
        // Inverts the captured isLeave, not policeInfo.isLeave; captured true sends isLeave =
        // false.
        onStateChange.invoke(policeInfo.copy(isLeave = !isLeave))
    }
}
