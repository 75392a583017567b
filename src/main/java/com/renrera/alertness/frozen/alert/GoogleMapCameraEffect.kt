/*
 * Moves the map camera and the marker to the current alert area's coordinates while keeping the
 * camera's present zoom. Both read areaInfoState.value, so they end at the same point.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.runtime.MutableState
import com.renrera.alertness.frozen.database.AlertArea
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState

@Suppress("FunctionName")
suspend fun googleMapCameraEffect(
    cameraPositionState: CameraPositionState,
    singaporeState: MarkerState,
    areaInfoState: MutableState<AlertArea>
) {
    val newPosition = CameraPosition.fromLatLngZoom(
        /* target = */ areaInfoState.value.latLng,
        /* zoom = */ cameraPositionState.position.zoom,
    )
    // Assigning position moves the camera at once, without an animation.
    cameraPositionState.position = newPosition
    singaporeState.position = areaInfoState.value.latLng
}
