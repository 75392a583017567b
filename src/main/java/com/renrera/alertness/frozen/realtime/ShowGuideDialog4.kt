/*
 * Callback that asks the view model to close the guide dialog held in guideDialog.
 */
package com.renrera.alertness.frozen.realtime

import androidx.compose.runtime.MutableState
import com.renrera.alertness.frozen.realtime.model.HomeGuideDialogType

class ShowGuideDialog4(private val viewModel:RealTimeMapViewModel, private val guideDialog: MutableState<HomeGuideDialogType>): () -> Unit {

    override fun invoke() {

        // The dialog type is read when the callback runs, not when it is constructed.
        viewModel.sendAction(RealTimeMapViewModel.MapAction.CloseGuideDialog(guideDialog.value))
    }
}
