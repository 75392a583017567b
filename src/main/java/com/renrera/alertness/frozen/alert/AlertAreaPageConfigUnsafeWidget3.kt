/*
 * Click callback that passes a copy of the area with isSafe set to false; repeated clicks send the
 * same value.
 */
package com.renrera.alertness.frozen.alert

import com.renrera.alertness.frozen.database.AlertArea

internal class AlertAreaPageConfigUnsafeWidget3(
    val onOptionSelected: (AlertArea) -> Unit,
    val areaInfo: AlertArea
) : Function0<Unit> {

    override fun invoke() {
        selectUnsafe()
    }

    fun selectUnsafe() {
        onOptionSelected.invoke(areaInfo.copy(isSafe = false))
    }
}
