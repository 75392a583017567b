/*
 * Backs a tracked-friends list screen: init mirrors UsersDataManager's response flow into the
 * list, a UI state and a network error flag, while rename, state change and delete each send one
 * request through the same manager and then clear the loading flag. Only a state change reports
 * back, as a toast through events, and the delegated properties are read-only views of the state
 * holders.
 */
package com.renrera.alertness.frozen.friend

import com.renrera.alertness.frozen.R
import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrera.alertness.frozen.manager.UsersDataManager
import com.renrera.alertness.frozen.ui.state.UiState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import tracking.nano.Track

class TrackedUsersViewModel : ViewModel() {

    val uiState = mutableStateOf(UiState.SUCCESS)
    val currentUiState by uiState
    val networkError = mutableStateOf(false)
    val isNetworkError by networkError
    val trackedUsers = mutableStateListOf<Track.TrackUserInfo>()
    val loading = mutableStateOf(false)
    val isLoading by loading
    val selectedUser = mutableStateOf<Track.TrackUserInfo?>(null)
    val currentSelectedUser by selectedUser
    val events = MutableSharedFlow<Event>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    sealed class Event {
        class ShowToast(@param:StringRes val messageResId: Int) : Event()
    }

    /**
     * Call once, because each call starts another collector that lives as long as the view model.
     */
    fun init() {
        viewModelScope.launch {
            UsersDataManager.getInstance().responseFlow.collect { response ->
                trackedUsers.clear()
                // status 2 marks a request that failed for lack of network
                if (response.status != 2) {
                    uiState.value = UiState.SUCCESS
                } else {
                    uiState.value = UiState.NO_NETWORK
                }
                networkError.value = response.status == 2
                response.data?.let { trackedUsers.addAll(it) }
            }
        }
    }

    fun changeNickName(origin: Track.TrackUserInfo, name: String) {
        viewModelScope.launch {
            val response = UsersDataManager.getInstance().modifyTrackingUser(origin.trackId, name, 0)
            // Loading is cleared once the call returns, and nothing in this class sets it true.
            loading.value = false
        }
    }

    fun changeTrackState(origin: Track.TrackUserInfo, finalState: Int, originIsCheck: Boolean) {
        viewModelScope.launch {
            val response = UsersDataManager.getInstance().modifyTrackingUser(origin.trackId, origin.nickName, finalState)
            // A toast follows only a call with responseCode 0 made while originIsCheck is false.
            // Its text comes from the state before the change: trackingAllowedState 1 gives
            // tracking_add_success, and any other value gives tracking_delete_done.
            if (!originIsCheck && response.responseCode == 0) {
                if (origin.trackingAllowedState == 1) {
                    events.tryEmit(Event.ShowToast(R.string.tracking_add_success))
                } else {
                    events.tryEmit(Event.ShowToast(R.string.tracking_delete_done))
                }
            }
            // Cleared whatever the response was.
            loading.value = false
        }
    }

    fun delete(info: Track.TrackUserInfo) {
        viewModelScope.launch {
            UsersDataManager.getInstance().removeTrackingUser(info.trackId)
            loading.value = false
        }
    }
}
