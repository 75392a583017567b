/*
 * Turns each view-model UI event into an effect on the activity: a toast, a report of the
 * add-friend result, or closing the screen.
 */
package com.renrera.alertness.frozen.friend

import android.widget.Toast
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.friend.AddTrackingViewModel.UiEvent
import com.renrera.alertness.frozen.friend.AddTrackingViewModel.UiEvent.Completed
import com.renrera.alertness.frozen.friend.AddTrackingViewModel.UiEvent.ServerError
import com.renrera.alertness.frozen.friend.AddTrackingViewModel.UiEvent.ToastAction
import kotlinx.coroutines.flow.FlowCollector

internal class UiEventCollector(private val activity: AddFriendActivity) :
    FlowCollector<UiEvent> {
    override suspend fun emit(event: UiEvent) {
        when (event) {
            is ToastAction -> {
                // The toast text comes from the string resource id carried by the event.
                Toast.makeText(activity, event.toastTextId, Toast.LENGTH_SHORT)
                    .show()
            }
            is Completed -> {
                Toast.makeText(
                    activity,
                    R.string.add_track_success,
                    Toast.LENGTH_SHORT
                ).show()
                // Reports success and then finishes the activity, closing the screen after the
                // success toast is shown.
                activity.reportAddFriendResult(true)
                activity.finish()
            }
            is ServerError -> {
                // A server error only reports failure: no toast is shown and the screen stays
                // open.
                activity.reportAddFriendResult(false)
            }
            else -> {}
        }
    }

}
