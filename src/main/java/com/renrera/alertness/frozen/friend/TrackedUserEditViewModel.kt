/*
 * Backs a screen that renames a tracked friend: the typed name and a loading flag are Compose
 * state, and changeNickName starts the save in viewModelScope by handing the friend info, the name
 * and this view model to TrackedUserEditViewModelChangeNickName1.
 */
package com.renrera.alertness.frozen.friend

import androidx.annotation.StringRes
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tracking.nano.Track.TrackUserInfo

class TrackedUserEditViewModel : ViewModel() {

    val name = mutableStateOf("")
    val loading = mutableStateOf(false)
    /**
     * One-slot buffer, so an unread event is replaced by the next one.
     */
    val events = MutableSharedFlow<Event>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    sealed class Event {
        class ShowToast(@param:StringRes val messageResId: Int) : Event()
        object Close : Event()
    }

    /** Saves the typed name for that friend; Close follows when the server took it. */
    fun changeNickName(info: TrackUserInfo) {
        loading.value = true
        viewModelScope.launch { TrackedUserEditViewModelChangeNickName1(info, name.value, this@TrackedUserEditViewModel).invokeSuspend() }
    }
}
