/*
 * Callback that closes the dialog by setting its shared open state to false.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.runtime.MutableState

internal class AlertAreaPageDeleteDialog3_1_1_5_1(
    val openDialog: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        openDialog.value = false
    }
}
