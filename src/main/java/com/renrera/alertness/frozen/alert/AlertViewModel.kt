/*
 * Holds the alert page's name as Compose state and a LiveData stream of page events. AlertEvent is
 * a closed set of event kinds, so observers can handle every case exhaustively.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renrera.alertness.frozen.database.AlertArea

/**
 * A view model holding the page name and the events of the alert page
 * */
class AlertViewModel : ViewModel() {
    val pageName: MutableState<String> = mutableStateOf("")
    val events: MutableLiveData<AlertEvent> = MutableLiveData()
    val limit = 10

    sealed class AlertEvent{
        data class DetailsEvent(val info: AlertArea): AlertEvent() {
            /**
             * Overridden so that logs show DETAILS(info=...) instead of the default
             * DetailsEvent(info=...) text.
             */
            override fun toString(): String = "DETAILS(info=$info)"
        }
        object BackPressed: AlertEvent()
        object TimeClick: AlertEvent()
    }
}
