package com.renrera.alertness.frozen.friend

import android.widget.Toast
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.friend.AddFriendViewModel.AddFriendEvent
import com.renrera.alertness.frozen.friend.AddFriendViewModel.AddFriendEvent.Completed
import com.renrera.alertness.frozen.friend.AddFriendViewModel.AddFriendEvent.ServerError
import com.renrera.alertness.frozen.friend.AddFriendViewModel.AddFriendEvent.ShowMessage
import kotlinx.coroutines.flow.FlowCollector

internal class UiEventCollector(private val activity: AddFriendActivity) :
    FlowCollector<AddFriendEvent> {
    override suspend fun emit(event: AddFriendEvent) {
        when (event) {
            is ShowMessage -> {
                // The message text comes from the event itself.
                Toast.makeText(activity, event.message, Toast.LENGTH_SHORT)
                    .show()
            }
            is Completed -> {
                Toast.makeText(
                    activity,
                    R.string.add_track_success,
                    Toast.LENGTH_SHORT
                ).show()
                reportAddFriendResult(activity,true)
                // The screen closes only on success; after a server error it stays open.
                activity.finish()
            }
            is ServerError -> {
                // No toast for server errors; only the failed result is reported.
                reportAddFriendResult(activity,false)
            }
        }
    }

}
