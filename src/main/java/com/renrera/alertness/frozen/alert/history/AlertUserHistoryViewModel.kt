package com.renrera.alertness.frozen.alert.history

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class AlertUserHistoryViewModel : ViewModel() {
    val searchText = mutableStateOf("")
    /**
     * Starts without a value, so observers are not called until a state is set.
     */
    val uiState = MutableLiveData<AlertUserHistoryState>()
    val pageSize = 10
    sealed class AlertUserHistoryState {
        object Idle : AlertUserHistoryState()
    }
}
