package com.renrera.alertness.frozen.alert.history

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AlertUserHistoryViewModel : ViewModel() {
    val searchText = mutableStateOf("")
    /** The friend whose alerts are listed: the same state as [searchText]. */
    val policeMode get() = searchText
    /**
     * Starts without a value, so observers are not called until a state is set.
     */
    val uiState = MutableLiveData<AlertUserHistoryState>()
    val pageSize = 10
    sealed class AlertUserHistoryState {
        object Idle : AlertUserHistoryState()
    }
}
