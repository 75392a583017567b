/*
 * Handles a Places fetch-place response by storing the fetched coordinates in the shared search
 * state's selected place, named with the city name given at construction rather than a name read
 * from the response.
 */
package com.renrera.alertness.frozen.alert

import com.google.android.libraries.places.api.net.FetchPlaceResponse
import kotlinx.coroutines.flow.update

class CityDetailsResponseHandler(
    private val state: PlaceSearchState,
    private val cityName: String
) : Function1<FetchPlaceResponse, Unit> {
    override fun invoke(response: FetchPlaceResponse) {
        val place = response.place
        state.selectedPlace.update {
            PlaceResult(
                latLng = place.latLng,
                name = cityName
            )
        }
    }
}
