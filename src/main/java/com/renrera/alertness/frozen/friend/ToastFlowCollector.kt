/*
 * Shows a short toast for each ShowToast event, using its string resource id. Every other event
 * type is ignored.
 */
package com.renrera.alertness.frozen.friend

import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector

class ToastFlowCollector(
    private val activity: TrackedUsersActivity
) : FlowCollector<TrackedUsersViewModel.Event> {
    override suspend fun emit(value: TrackedUsersViewModel.Event) {
        if (value is TrackedUsersViewModel.Event.ShowToast) {
            Toast.makeText(activity, value.messageResId, Toast.LENGTH_SHORT).show()
        }
    }
}
