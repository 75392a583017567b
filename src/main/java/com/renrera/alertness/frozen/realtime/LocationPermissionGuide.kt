/*
 * Closes the location-permission guide dialog through the view model, debouncing rapid clicks with
 * a shared last-click timestamp.
 */
package com.renrera.alertness.frozen.realtime

import androidx.compose.runtime.MutableLongState
import com.renrera.alertness.frozen.realtime.model.HomeGuideDialogType

fun locationPermissionGuide(
    time: Int,
    lastClickTime: MutableLongState,
    viewModel: RealTimeMapViewModel
) {
    val currentClickTime: Long = System.currentTimeMillis()
    // With time 500, a last accepted click at 1000 and a click at 1300, elapsed is 300, so nothing
    // happens.
    val elapsedTime: Long = currentClickTime - lastClickTime.longValue
    // Clicks within `time` ms of the last accepted one are ignored.
    if (elapsedTime >= time) {
        viewModel.sendAction(
            action = RealTimeMapViewModel.MapAction.CloseGuideDialog(
                type = HomeGuideDialogType.LOCATION_PERMISSION
            )
        )
        // Only accepted clicks move the timestamp, so ignored clicks never extend the wait.
        lastClickTime.longValue = currentClickTime
    }
}
