/*
 * Builds a fresh camera state centred on the current location, as a factory function a map can
 * call to get its starting camera.
 */
package com.renrera.alertness.frozen.realtime

import androidx.compose.runtime.MutableState
import com.renrera.alertness.frozen.manager.LocationInfo
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

internal class CurrentLocationCameraState(
    private val currentLocationInfo: MutableState<LocationInfo>
) : () -> CameraPositionState {
    override fun invoke(): CameraPositionState {
        return CameraPositionState().apply {
            // Lat and lon are read once per call, so later changes to the location state leave
            // this camera where it was.
            position = CameraPosition.fromLatLngZoom(
                LatLng(
                    currentLocationInfo.value.lat,
                    currentLocationInfo.value.lon
                ), 18f
            )
        }
    }
}
