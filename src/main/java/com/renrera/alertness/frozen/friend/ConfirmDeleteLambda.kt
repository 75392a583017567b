/*
 * Reads the pending item from state when invoked, passes it to the view model's delete only if it
 * is non-null, then always clears the selected user.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.runtime.State
import tracking.nano.Track.TrackUserInfo

internal class ConfirmDeleteLambda(
    private val vm: TrackedUsersViewModel,
    private val deleteItem: State<TrackUserInfo?>
) : () -> Unit {
    override fun invoke() {
        val info = deleteItem.value
        // Starts the deletion when an item is selected
        info?.let(vm::delete)
        vm.selectedUser.value = null
    }

}
