/*
 * Handles a row's delete action: it logs the click and sets the user as the view model's selected
 * user, without removing anything itself.
 */
package com.renrera.alertness.frozen.friend

import analytics.EventLogger
import tracking.nano.Track.TrackUserInfo

internal class TrackedUsersActivityListItem1Delete(
    private val vm: TrackedUsersViewModel,
    private val item: TrackUserInfo
) : Function0<Unit> {
    override fun invoke() {
        EventLogger.log(null, "event_delete_friend_click")
        val vm = vm
        val userInfo = item
        // This replaces any user selected earlier.
        vm.selectedUser.value = userInfo
    }
}
