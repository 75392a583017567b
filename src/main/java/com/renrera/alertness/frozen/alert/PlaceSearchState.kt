/*
 * Search state shared with completion listeners. loading is a plain var that LoadingResetListener
 * clears, while predictions, the selected place and errors are StateFlows for collectors to
 * observe.
 */
package com.renrera.alertness.frozen.alert

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.flow.MutableStateFlow

class PlaceSearchState {
    var placesClient: PlacesClient? = null

    var loading = false
    val predictions = MutableStateFlow<List<AutocompletePrediction>>(emptyList())
    val selectedPlace = MutableStateFlow<PlaceResult?>(null)
    val error = MutableStateFlow<Exception?>(null)

    /**
     * A var so that a new token source can replace the current one.
     */
    var cancellationTokenSource = CancellationTokenSource()
}
