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
    // Read before reset so the comparison at the end can tell whether building the constraints
    // changed the helpers. When they changed, onHelpersChanged runs.
    val helpersHashCode = scope.helpersHashCode

    // Clears references from the previous pass so that createRefs hands out fresh ones.
    reset()
    val (map) = createRefs()

    // These remember blocks have no keys. Each one keeps the first object read from viewModel for
    // the life of this composition and never reads it again.
    val currentLocation = remember {
        viewModel.currentLocation.value
    }
    val ownerLocation = remember {
        viewModel.ownerLocation.value
    }
    val trackUserLocation = remember {
        viewModel.trackUserLocation.value
    }
    // The camera position survives configuration changes through its saver. init runs only when
    // nothing is restored.
    val cameraPositionState = rememberSaveable(
        saver = CameraPositionState.Saver,
        init = cameraPositionStateInit(currentLocation)
    )
    // The effect restarts only when the location's key changes, not on every recomposition.
    LaunchedEffect(key1 = currentLocation.value.toKey(), block = bottomSheetLocationEffect(
        cameraPositionState,
        currentLocation
    ))
    GoogleMap(
        modifier = Modifier.fillMaxSize(),
        cameraPositionState = cameraPositionState,
        properties = properties.value,
        uiSettings = uiSettings.value,
    ) {
        bottomSheetMapContent(page, ownerLocation, trackUserLocation)
    }
    val isShowLocationPermissionDialog = remember {
        viewModel.isShowLocationPermissionDialog.value
    }
    // Clickables inside the sheet use NoRippleIndication in place of the default indication.
    CompositionLocalProvider(
        LocalIndication provides NoRippleIndication
    ) {
        sheetContent(
            scope,
            map,
            activity,
            isShowLocationPermissionDialog,
            viewModel
        )
    }

    page.showGuideDialog(
        viewModel, activity
    )
    val isLoadingAds = remember {
        viewModel.isLoadingAds
    }
    AdLoadingDialog(
        isShow = isLoadingAds.value,
        onDismissRequest = adLoadingDismiss,
    )
    if (this.helpersHashCode != helpersHashCode) {
        onHelpersChanged.invoke()
    }
}
