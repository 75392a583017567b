/*
 * Runs city lookups through a PlacesClient held in one PlaceSearchState. searchCity asks for
 * autocomplete predictions of the typed text, and requestCityDetails then fetches only the
 * latitude and longitude of the first prediction. Predictions, the chosen place and errors reach
 * callers through the state's flows. Both calls return silently until a client is set, and clear
 * cancels any pending search and drops the client.
 */
package com.renrera.alertness.frozen.alert

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.flow.Flow

/**
 * City search for the area page: the typed text's predictions, then the first one's place, over
 * a [PlaceSearchState].
 */
class PlacesRepository {
    private val state = PlaceSearchState()
    /**
     * The text of the last searchCity call, handed to the details fetch as the place's name.
     */
    private var cityName = ""

    var placesClient: PlacesClient?
        get() = state.placesClient
        set(value) { state.placesClient = value }

    val predictions: Flow<List<AutocompletePrediction>> = state.predictions
    val selectedPlace: Flow<PlaceResult?> = state.selectedPlace
    val error: Flow<Exception?> = state.error

    fun searchCity(text: String) {
        val client = placesClient ?: return
        cityName = text
        state.loading = true
        // Cancelling before replacing the token abandons the query still in flight when a new one
        // starts.
        state.cancellationTokenSource.cancel()
        state.cancellationTokenSource = CancellationTokenSource()
        val request = FindAutocompletePredictionsRequest.builder()
            .setQuery(text)
            .setCancellationToken(state.cancellationTokenSource.token)
            .build()
        val task = client.findAutocompletePredictions(request)
            .addOnSuccessListener { CitySearchResponseHandler(state)(it) }
            .addOnFailureListener { state.error.value = it }
        // The unchecked cast lets a listener written for Task<Any> be attached to the typed
        // predictions task.
        @Suppress("UNCHECKED_CAST")
        (task as Task<Any>).addOnCompleteListener(LoadingResetListener(state))
    }

    /** Fetches the place of the first prediction; [selectedPlace] gets it under the typed name. */
    fun requestCityDetails() {
        val client = placesClient ?: return
        // Nothing happens until a search has produced at least one prediction.
        val first = state.predictions.value.firstOrNull() ?: return
        state.loading = true
        val task = client.fetchPlace(FetchPlaceRequest.newInstance(first.placeId, listOf(Place.Field.LAT_LNG)))
            .addOnSuccessListener { CityDetailsResponseHandler(state, cityName)(it) }
            .addOnFailureListener { state.error.value = it }
        @Suppress("UNCHECKED_CAST")
        (task as Task<Any>).addOnCompleteListener(CompletionListener(state, 0))
    }

    fun clear() {
        // After this, both searches return at once until placesClient is set again.
        state.cancellationTokenSource.cancel()
        state.placesClient = null
    }
}
