/*
 * Sends a close-guide action to the view model as a no-argument function a click handler can hold.
 */
package com.renrera.alertness.frozen.realtime

import androidx.compose.runtime.MutableState
import com.renrera.alertness.frozen.realtime.model.HomeGuideDialogType

internal class CloseGuideDialogAction(
    private val viewModel: RealTimeMapViewModel,
    private val guideDialog: MutableState<HomeGuideDialogType>
) : () -> Unit {
    override fun invoke() {
        viewModel.sendAction(
            RealTimeMapViewModel.MapAction.CloseGuideDialog(
                type = guideDialog.value
            )
        )
    }
}
