/*
 * Handles an autocomplete response by clearing the search state's loading flag and replacing its
 * predictions with a mutable list copied from the returned predictions.
 */
package com.renrera.alertness.frozen.alert

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import kotlinx.coroutines.flow.update

class CitySearchResponseHandler(
    private val state: PlaceSearchState
) : Function1<FindAutocompletePredictionsResponse, Unit> {
    override fun invoke(response: FindAutocompletePredictionsResponse) {
        state.loading = false
        state.predictions.update { response.autocompletePredictions.toMutableList() }
    }
}
