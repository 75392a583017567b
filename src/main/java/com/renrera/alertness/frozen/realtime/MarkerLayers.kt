/*
 * Places map markers for the owner and, when present, a tracked user, building both from the same
 * marker layout and telling them apart by an owner flag. The caller holds both locations in state,
 * so a change to either recomposes the markers.
 */
package com.renrera.alertness.frozen.realtime

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.renrera.alertness.frozen.manager.LocationInfo

@Composable
fun markerLayers(
    page: MainContentPage,
    ownerLocationInfo: MutableState<LocationInfo>,
    trackUserLocationInfo: MutableState<LocationInfo?>,
) {
    // The owner's marker is always added, whatever the tracked user's state.
    addMarkerLayout(
        page = page,
        locationInfo = ownerLocationInfo.value,
        ownerLocation = true
    )

    // A null tracked location adds no second marker.
    trackUserLocationInfo.value?.let {
        addMarkerLayout(
            page = page,
            locationInfo = it,
            ownerLocation = false
        )
    }


}

/** One marker at the place: its bubble and pin, "(me)" on the owner's. */
@Composable
private fun addMarkerLayout(page: MainContentPage, locationInfo: LocationInfo, ownerLocation: Boolean) {
    // A new MarkerState is built from lat and lon each time this runs, and toKey supplies the
    // marker's key.
    MarkerComposable(locationInfo.toKey(), state = MarkerState(LatLng(locationInfo.lat, locationInfo.lon))) {
        MarkerLayoutContent(ownerLocation, locationInfo)
    }
}
