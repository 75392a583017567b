/*
 * Click callback that passes a copy of the area with isSafe set to true; repeated clicks send the
 * same value.
 */
package com.renrera.alertness.frozen.alert

import com.renrera.alertness.frozen.database.AlertArea

internal class AlertAreaPageConfigSafeWidget3(
    val onOptionSelected: (AlertArea) -> Unit,
    val areaInfo: AlertArea
) : Function0<Unit> {

    override fun invoke() {
        selectSafe()
    }

    fun selectSafe() {
        onOptionSelected.invoke(areaInfo.copy(isSafe = true))
    }
}
