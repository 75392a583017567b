package com.renrera.alertness.frozen.friend

import androidx.annotation.StringRes
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SearchViewModel : ViewModel() {

    val query = mutableStateOf("")
    val loading = mutableStateOf(false)
    /**
     * tryEmit never fails here: a lagging collector keeps only the newest event, and uncollected
     * events are lost.
     */
    val events = MutableSharedFlow<Event>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    sealed class Event {
        class ShowToast(@param:StringRes val messageResId: Int) : Event()
        object Close : Event()
    }
}
