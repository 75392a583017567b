/*
 * Holds the state of an alert history screen: Compose state for the user name, the start and end
 * dates and two visibility flags, LiveData for which dialog or pane is shown, and timestamps taken
 * when the view model is built.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class AlertHistoryViewModel : ViewModel() {
    var isLoading = false
    val userName = mutableStateOf("")
    val startDate = mutableStateOf("")
    val endDate = mutableStateOf("")
    val isDatePickerVisible = mutableStateOf(false)
    val isDetailsVisible = mutableStateOf(false)
    /**
     * Created with no value, so observers receive nothing until a state is set.
     */
    val uiState = MutableLiveData<AlertHistoryState>()
    var lastRefreshTime = System.currentTimeMillis()
    val sessionStartTime = System.currentTimeMillis()
    val pageSize = 10
    sealed class AlertHistoryState {
        object Idle : AlertHistoryState()
        data class Details(val userName: String) : AlertHistoryState()
        data class DateDialog(val isStartTime: Boolean) : AlertHistoryState()
    }

    /**
     * Its context key is CoroutineExceptionHandler, so the instance can be added straight to a
     * coroutine context; it only prints the exception and rethrows nothing.
     */
    class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext,exception: Throwable) {
            println("AlertHistoryViewModel-->CoroutineExceptionHandler got $exception")
        }
    }
    val exceptionHandler = CoroutineErrorHandler()

    var lastQueryTime = System.currentTimeMillis()
    var lastLoadTime = System.currentTimeMillis()
}
