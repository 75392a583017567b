/*
 * Builds a new CameraPositionState centred on the area in areaInfoState at the zoom stored in the
 * model's locationState; being a Function0, it serves as a no-argument factory.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.runtime.MutableState
import com.renrera.alertness.frozen.database.AlertArea
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState

internal class CameraPositionStateFactory(
    private val viewModel: AlertAreaModel,
    private val areaInfoState: MutableState<AlertArea>
) : Function0<CameraPositionState> {
    override fun invoke(): CameraPositionState {
        val cameraPositionState = CameraPositionState()
        // The model keeps zoom as a Double, while CameraPosition needs a Float.
        cameraPositionState.position =
            CameraPosition.fromLatLngZoom(
                areaInfoState.value.latLng,
                viewModel.locationState.value.zoom.toFloat()
            )
        return cameraPositionState
    }
}
