package com.renrera.alertness.frozen.friend

import androidx.compose.runtime.State
import tracking.nano.Track.TrackUserInfo

internal class ConfirmDeleteLambda(
    private val vm: TrackedUsersViewModel,
    private val deleteItem: State<TrackUserInfo?>
) : () -> Unit {
    override fun invoke() {
        // Read first, so delete receives the item before the selection is cleared below.
        val info = deleteItem.value
        // Marks the view model as loading and starts the deletion when an item is selected
        vm.delete(info)
        vm.selectedUser.value = null
    }

}
