package com.renrera.alertness.frozen.alert

import androidx.compose.runtime.MutableState

/**
 * Callback that sends the Failed action to the view model, then closes the dialog by clearing its
 * open flag.
 */
internal class AlertAreaPageDeleteDialog3_1_1_2(
    val viewModel: AlertAreaModel,
    val openDialog: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        viewModel.sendAction(AlertAreaModel.Action.Failed)
        openDialog.value = false
    }
}
