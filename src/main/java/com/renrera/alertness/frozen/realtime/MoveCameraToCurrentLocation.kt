/*
 * Animates the map camera to center on the current location over 100 ms, keeping the zoom level.
 * It suspends, so it must be called from a coroutine.
 */
package com.renrera.alertness.frozen.realtime

import androidx.compose.runtime.MutableState
import com.renrera.alertness.frozen.manager.LocationInfo
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

suspend fun moveCameraToCurrentLocation(
    cameraPositionState: CameraPositionState,
    currentLocationInfo: MutableState<LocationInfo>
) {
    try {
        // Lat and lon are read from the state when the call starts, so later location updates
        // don't change this animation's target.
        cameraPositionState.animate(update = CameraUpdateFactory.newLatLng(
            LatLng(
                currentLocationInfo.value.lat,
                currentLocationInfo.value.lon
            )
        ), durationMs = 100)
    } catch (_: Exception) {
        // A failed camera move is ignored.
    }
}
