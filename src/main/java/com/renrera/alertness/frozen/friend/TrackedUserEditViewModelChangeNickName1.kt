/*
 * Renames a tracked user through UsersDataManager and emits Close on the view model's events only
 * when the response code is 0. It then clears the loading flag on every path.
 */
package com.renrera.alertness.frozen.friend

import com.renrera.alertness.frozen.manager.UsersDataManager
import tracking.nano.Track.TrackUserInfo

class TrackedUserEditViewModelChangeNickName1(
    private val editUserInfo: TrackUserInfo,
    private val inputValue: String,
    private val viewModel: TrackedUserEditViewModel
) {
    suspend fun invokeSuspend(){
        try {
            val st = UsersDataManager.getInstance()
                .modifyTrackingUser(editUserInfo.trackId, inputValue,0)
            // Response code 0 means the change succeeded
            if (st.responseCode == 0) {
                viewModel.events.emit(TrackedUserEditViewModel.Event.Close)
            }

        } catch (ignored: Exception) {

        } finally {
            // This sits in finally, so loading ends on success, on a nonzero code and on any
            // Exception from the call.
            viewModel.loading.value = false
        }
    }
}
