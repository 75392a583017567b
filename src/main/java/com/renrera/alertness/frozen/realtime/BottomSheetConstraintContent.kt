/*
 * Builds the real-time map screen inside a ConstraintLayout scope. The layers are a full-size
 * Google map with marker layers, the bottom-sheet hint content, the guide dialog and an ad-loading
 * dialog. Each view model State is captured once and read during composition, so later updates
 * recompose the parts that read it. The camera state is saved across recreation, and a keyed
 * effect moves the camera when the current location's key changes.
 */
package com.renrera.alertness.frozen.realtime

import android.app.Activity
import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.renrera.alertness.frozen.dialog.AdLoadingDialog
import com.renrera.alertness.frozen.utils.compose.NoRippleIndication
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings

@Composable
fun BottomSheetConstraintContent(
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    page: MainContentPage,
    viewModel: RealTimeMapViewModel,
    activity: Activity,
    properties: MutableState<MapProperties>,
    uiSettings: MutableState<MapUiSettings>,
) = with(scope) {
    // Clears references made by the previous composition before new ones are created, so each pass
    // starts from the same set.
    reset()
    // The only reference is handed to the hint content, which lays itself out against the map.
    val (map) = createRefs()

    // These remember blocks have no keys. Each one keeps the view model's State object, so reading
    // its value follows later changes.
    val currentLocation = remember {
        viewModel.currentLocation
    }
    val ownerLocation = remember {
        viewModel.ownerLocation
    }
    val trackUserLocation = remember {
        viewModel.trackUserLocation
    }
    // The initial camera position comes from the current location only when no saved state exists.
    // After that, CameraPositionState.Saver restores the last position.
    val cameraPositionState = rememberSaveable(
        saver = CameraPositionState.Saver,
        init = CurrentLocationCameraState(currentLocation)
    )
    // The effect restarts only when the location's key changes, cancelling any running move. An
    // unchanged key leaves a camera the user has panned where it is.
    LaunchedEffect(key1 = currentLocation.value.toKey(), block = {
        moveCameraToCurrentLocation(cameraPositionState, currentLocation)
    })
    GoogleMap(
        modifier = Modifier.fillMaxSize(),
        cameraPositionState = cameraPositionState,
        properties = properties.value,
        uiSettings = uiSettings.value,
    ) {
        markerLayers(page, ownerLocation, trackUserLocation)
    }
    val isShowLocationPermissionDialog = remember {
        viewModel.isShowLocationPermissionDialog
    }
    // Content inside this block uses NoRippleIndication instead of the default indication.
    CompositionLocalProvider(
        LocalIndication provides NoRippleIndication
    ) {
        // The call returns a composable lambda, and the trailing parentheses invoke it at once in
        // this scope.
        OnBottomSheetHintContent(
            scope,
            map,
            activity,
            isShowLocationPermissionDialog,
            viewModel
        )()
    }

    page.ShowGuideDialog(
        viewModel, activity
    )
    val isLoadingAds = remember {
        viewModel.isShowAdLoading
    }
    // Visibility follows the view model flag. Dismiss requests do nothing, so only the view model
    // can hide the dialog.
    AdLoadingDialog(
        isShow = isLoadingAds.value,
        onDismissRequest = OnBottomSheetNoop,
    )
}
