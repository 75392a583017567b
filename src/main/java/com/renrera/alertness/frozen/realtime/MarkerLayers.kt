package com.renrera.alertness.frozen.realtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.renrera.alertness.frozen.manager.LocationInfo

@Composable
fun markerLayers(
    page: MainContentPage,
    ownerLocationInfo: MutableState<LocationInfo>,
    trackUserLocationInfo: MutableState<LocationInfo?>,
) {
    addMarkerLayout(
        page = page,
        locationInfo = ownerLocationInfo.value,
        ownerLocation = true
    )

    // The tracked user's marker is added only while a location is set. The owner marker is always
    // added.
    trackUserLocationInfo.value?.let {
        addMarkerLayout(
            page = page,
            locationInfo = it,
            ownerLocation = false
        )
    }


}
