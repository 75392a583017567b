/*
 * Keeps an add-tracking screen's input as Compose state and passes one-time UiEvents to it:
 * callers post through sendEvent, and the screen collects them to react with a search, completion,
 * server error or toast.
 */
package com.renrera.alertness.frozen.friend

import androidx.annotation.StringRes
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.zenralix.matrix.api.MatrixResponse
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import tracking.nano.Track.AddTrackingUserResponse

class AddTrackingViewModel : ViewModel() {

    val nickName = mutableStateOf("")
    val searchText = mutableStateOf("")
    val loading = mutableStateOf(false)
    /**
     * Holds two pending events, so a failure's toast and the ServerError sent right after it both
     * arrive; sendEvent never suspends.
     */
    val events = MutableSharedFlow<UiEvent>(extraBufferCapacity = 2, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * With DROP_OLDEST, tryEmit never fails, but the flow has no replay, so an event sent while
     * nothing collects is lost.
     */
    fun sendEvent(event: UiEvent) {
        events.tryEmit(event)
    }


    sealed interface UiEvent {
        object OnSearch : UiEvent

        object Completed : UiEvent

        data class ServerError(val response: MatrixResponse<AddTrackingUserResponse>? = null) : UiEvent

        data class ToastAction(@param:StringRes val toastTextId: Int) : UiEvent
    }
}
