/*
 * Click callback that reports a copy of the area with isEnter inverted, leaving every other field
 * unchanged.
 */
package com.renrera.alertness.frozen.alert

import com.renrera.alertness.frozen.database.AlertArea

internal class AlertAreaPageConfigEnterLocationWidget2_2(
    val onStateChange: (AlertArea) -> Unit,
    val policeInfo: AlertArea,
    val isEnter: Boolean
) : Function0<Unit> {

    override fun invoke() {
        toggleEnter()
    }

    fun toggleEnter() {
        // Inverts the captured isEnter, not policeInfo.isEnter; captured false sends isEnter =
        // true.
        onStateChange.invoke(policeInfo.copy(isEnter = !isEnter))
    }
}
