/*
 * Backs a page that edits one alert area by holding Compose states for the address, the area being
 * edited and a few flags, plus a shared flow of one-off UI actions. checkLocationPermission waits
 * for a granted permission, then fills locationState from the cached location or the first live
 * update. placesCollect has to be running before cityChanged, because the search result only
 * reaches locationState through its collectors, which name the area after the typed cityName.
 * saveToLocal and delete write the current locationState on the IO dispatcher, and onCleared
 * releases the places and location managers.
 */
package com.renrera.alertness.frozen.alert

import androidx.annotation.StringRes
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.withResumed
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.database.AlertArea
import com.renrera.alertness.frozen.database.DatabaseManager
import com.renrera.alertness.frozen.manager.LocationInfo
import com.renrera.alertness.frozen.manager.LocationManager
import com.google.android.gms.maps.model.LatLng
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class AlertAreaModel : ViewModel() {

    /**
     * While this is null, both safe calls in checkLocationPermission are skipped, so no permission
     * is requested and no location is loaded.
     */
    var locationRepository: LocationRepository? = null

    val address = mutableStateOf("")
    //the selected address of the alert area
    val locationState = mutableStateOf(AlertArea())
    //records whether current location is new or existed
    val isNewLocation = mutableStateOf(true)
    val showLoading = mutableStateOf(false)
    val showError = mutableStateOf(false)
    val hasPermission = mutableStateOf(false)
    //set once the page first goes idle: the map pin is drawn from then on
    val pinStart = mutableStateOf(false)
    //action events for the UI
    val actions = MutableSharedFlow<Action>()
    //controls auto-complete behaviors
    val placesRepository = PlacesRepository()
    private val progress = GeoRepository()
    private var cityName = ""
    //controls location behaviors
    private val locationManager = LocationManager.getInstance()
    val errorHandler = ErrorHandler()

    /**
     * Emits inside viewModelScope so callers need no coroutine; with no replay, an action sent
     * while nothing collects actions is dropped.
     */
    fun sendAction(action: Action){
        viewModelScope.launch {
            actions.emit(action)
        }
    }

    override fun onCleared() {
        super.onCleared()

        placesRepository.clear()
        locationManager.clear()
    }

    fun checkLocationPermission(activity: FragmentActivity){
        viewModelScope.launch {
            // Every true emission runs loadLatLng again; false emissions are ignored.
            locationRepository?.permissionState?.collect {
                if (it){
                    loadLatLng().collect { currLoc ->
                        val latLng = LatLng(currLoc.lat, currLoc.lon)
                        // A city the user has typed takes priority over the location's own name.
                        val title = cityName.ifEmpty { currLoc.name }

                        // Builds a fresh AlertArea, so every field not passed here takes
                        // AlertArea's default value.
                        locationState.value = AlertArea(locationAddress = title,
                            latLng = latLng,
                            lat = currLoc.lat,
                            lng = currLoc.lon)
                    }
                }
            }
        }

        viewModelScope.launch {
            // Suspends until the activity is resumed, so the permission request only runs in that
            // state.
            activity.lifecycle.withResumed {
                locationRepository?.requestLocationPermission()
            }
        }

    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun loadLatLng(): Flow<LocationInfo> = callbackFlow {
        // The flow sends a single location and then closes, using the cached one when there is
        // one.
        locationManager.lastInfo?.let { location ->
            trySend(location)
            close()

        } ?: run {
            //waits for the first location update, then stops collecting
            viewModelScope.launch {
                locationManager.locationFlow
                    .collect { location ->
                        location?.let {
                            trySend(it)
                            close()
                            cancel()
                        }
                    }
            }

            // Updates start only after the collector above has been launched.
            locationManager.startLocationUpdates(App.instance)
        }

        // Keeps the flow open until one of the close() calls above.
        awaitClose()
    }

    /**
     * Set by cityChanged and cleared when an empty prediction list, a place result or an error
     * arrives.
     */
    private var searching = false

    fun placesCollect(){
        //collects predictions
        viewModelScope.launch {
            // A non-empty list asks for details, which come back through selectedPlace.
            placesRepository.predictions
                .collect { list ->
                    if (list.isNotEmpty()){
                        //fetch details of the first prediction
                        placesRepository.requestCityDetails()
                    } else {
                        //loading stop
                        searching = false
                    }
                }
        }

        //on location result changed
        viewModelScope.launch {
            // A null place or latLng leaves the area unchanged but still ends the search; copy
            // keeps areaId and the other fields.
            placesRepository.selectedPlace
                .collect { data ->
                    data?.latLng?.let { latLng ->
                        locationState.value = locationState.value.copy(
                            latLng = latLng,
                            lat = latLng.latitude,
                            lng = latLng.longitude,
                            locationAddress = cityName
                        )
                    }

                    //loading stop
                    searching = false
                }
        }

        //on error
        viewModelScope.launch {
            placesRepository.error
                .collect {
                    //loading stop
                    searching = false
                }
        }
    }

    /**
     * Looks the typed city up; its first match moves the area there (see [placesCollect]).
     */
    fun cityChanged(text: String) {
        // Stored before the search starts, so the later result is titled with what was typed.
        cityName = text
        searching = true
        placesRepository.searchCity(text)
    }

    /**
     * The dialog's confirm: the activity deletes the area and leaves the page.
     */
    fun deleteArea() = sendAction(Action.Failed)

    fun delete(){
        viewModelScope.launch(Dispatchers.IO) {
            // Deletes by the current area's areaId.
            DatabaseManager.instance.value.alertAreaDao().deleteArea(locationState.value.areaId)
        }
    }

    fun saveToLocal(){
        viewModelScope.launch(Dispatchers.IO) {
            // The tip and Saved are only sent after the insert call returns.
            DatabaseManager.instance.value.alertAreaDao().insertArea(locationState.value)

            if (isNewLocation.value)
                sendAction(Action.Tip(R.string.tip_added_location))
            else
                sendAction(Action.Tip(R.string.tip_updated_location))

            sendAction(Action.Saved)
        }
    }

    class ErrorHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ) {
        /**
         * Only prints the exception, for coroutines that carry this handler in their context.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            println("PoliceAreaModel-->CoroutineExceptionHandler got $exception")
        }
    }

    sealed class Action {
        data class Tip(@StringRes val tipContent: Int) : Action()
        object Confirm: Action()
        object Saved: Action()
        object Reset: Action()
        object Failed: Action()
    }

}
