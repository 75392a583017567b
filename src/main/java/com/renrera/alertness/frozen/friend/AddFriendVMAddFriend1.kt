/*
 * Adds a tracked user from a code and a name through the UsersDataManager singleton, then reports
 * the result to AddTrackingViewModel as UI events. A null result sends a network-error toast and
 * then ServerError. Otherwise the response code picks one toast, or Completed on success.
 */
package com.renrera.alertness.frozen.friend

import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.manager.UsersDataManager

class AddFriendVMAddFriend1(
    private val code: String,
    private val name: String,
    private val viewModel: AddTrackingViewModel
) {
    suspend fun invokeSuspend(){
        val addTU = UsersDataManager.getInstance()
            .addTrackingUser(code, name)
        // Loading is cleared before any event is sent, on both the null and the non-null result
        // paths.
        viewModel.loading.value = false
        if (addTU == null) {
            viewModel.sendEvent(
                AddTrackingViewModel.UiEvent.ToastAction(R.string.network_error)
            )
            viewModel.sendEvent(AddTrackingViewModel.UiEvent.ServerError())
            return
        }
        // Server response codes: 0 = success, 3 and 4 are specific failures
        when (addTU.responseCode) {
            0 -> {
                viewModel.sendEvent(
                    AddTrackingViewModel.UiEvent.Completed
                )
            }
            // Code 3 is the only code with its own message; it sends the count-limit toast, then
            // ServerError below.
            3 -> {
                viewModel.sendEvent(
                    AddTrackingViewModel.UiEvent.ToastAction(R.string.addTrackingCountReachLimit)
                )
            }
            4 -> {
                viewModel.sendEvent(
                    AddTrackingViewModel.UiEvent.ToastAction(R.string.network_error)
                )
            }
            else -> {
                viewModel.sendEvent(
                    AddTrackingViewModel.UiEvent.ToastAction(R.string.network_error)
                )
            }
        }
        // Every nonzero code, including 3 and 4, follows its toast with ServerError, while code 0
        // sends only Completed.
        if (addTU.responseCode != 0) {
            viewModel.sendEvent(AddTrackingViewModel.UiEvent.ServerError())
        }
    }
}
