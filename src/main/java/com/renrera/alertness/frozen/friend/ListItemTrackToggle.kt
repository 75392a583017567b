/*
 * Handles a tap on a row's tracking switch. It logs an analytics hit only when the switch was off,
 * flips the item's trackState between 1 and 2, and sets the view model's loading flag. It then
 * asks the view model to apply the new state.
 */
package com.renrera.alertness.frozen.friend

import analytics.EventLogger
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tracking.nano.Track

class ListItemTrackToggle(
    private val isChecked: Boolean,
    private val vm: TrackedUsersViewModel,
    private val item: Track.TrackUserInfo,
) : () -> Unit {
    override fun invoke() {
        if (!isChecked) {
            EventLogger.analyticsHit(null, "event_track_this_user_click")
        }
        // Swap between the two track states; any other state is invalid here
        val (setState, setVal) =
            when (item.trackState) {
                // For example, trackState 1 gives setState 2 with setVal true.
                1 -> 2 to true
                2 -> 1 to false
                else -> throw IllegalArgumentException()
            }
        vm.loading.value = true
        vm.changeTrackState(item, setState, setVal)
    }
}
