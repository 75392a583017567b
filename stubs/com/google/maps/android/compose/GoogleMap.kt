// Stand-in for maps-compose (its Play services MapView can't start here): a plain map box that takes the camera and markers.
package com.google.maps.android.compose

import android.os.IBinder
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

enum class MapType { NONE, NORMAL, SATELLITE, TERRAIN, HYBRID }

data class MapProperties(val mapType: MapType = MapType.NORMAL)

data class MapUiSettings(val zoomControlsEnabled: Boolean = true)

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position by mutableStateOf(position)

    /** No info windows here. */
    fun showInfoWindow() {}

    fun hideInfoWindow() {}
}

class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    var position by mutableStateOf(position)

    /** Never moving (moves are at once); no projection, as no map is drawn to scale. */
    val isMoving: Boolean get() = false

    val projection: Projection? get() = null

    /** Moves at once to where the update leads (no animation). */
    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) {
        val change = ObjectWrapper.unwrap(update.zza()) as (CameraPosition) -> CameraPosition
        position = change(position)
    }

    companion object {
        val Saver: Saver<CameraPositionState, CameraPosition> = Saver(save = { it.position }, restore = { CameraPositionState(it) })

        init {
            CameraUpdateFactory.zza(Updates)
        }
    }

    /** The camera updates that CameraUpdateFactory hands out: each a change of the camera position. */
    private object Updates : ICameraUpdateFactoryDelegate {
        private fun wrap(change: (CameraPosition) -> CameraPosition): IObjectWrapper = ObjectWrapper.wrap(change)
        private fun zoomed(p: CameraPosition, zoom: Float) = CameraPosition(p.target, zoom, p.tilt, p.bearing)
        override fun newCameraPosition(position: CameraPosition) = wrap { position }
        override fun newLatLng(latLng: LatLng) = wrap { CameraPosition(latLng, it.zoom, it.tilt, it.bearing) }
        override fun newLatLngZoom(latLng: LatLng, zoom: Float) = wrap { CameraPosition(latLng, zoom, it.tilt, it.bearing) }
        override fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = newLatLng(bounds.center)
        override fun newLatLngBoundsWithSize(bounds: LatLngBounds, width: Int, height: Int, padding: Int) = newLatLng(bounds.center)
        override fun scrollBy(x: Float, y: Float) = wrap { it }
        override fun zoomBy(amount: Float) = wrap { zoomed(it, it.zoom + amount) }
        override fun zoomByWithFocus(amount: Float, x: Int, y: Int) = zoomBy(amount)
        override fun zoomIn() = zoomBy(1f)
        override fun zoomOut() = zoomBy(-1f)
        override fun zoomTo(zoom: Float) = wrap { zoomed(it, zoom) }
        override fun asBinder(): IBinder? = null
    }
}

/** The camera target and map type (printed as "MAP:" as they change), then the markers' own content; loaded at once. */
@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = remember { CameraPositionState() },
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    onMapLoaded: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    LaunchedEffect(Unit) { onMapLoaded() }
    val target = cameraPositionState.position.target
    val line = "camera ${target.latitude},${target.longitude} zoom ${cameraPositionState.position.zoom} type ${properties.mapType}"
    LaunchedEffect(line) { println("MAP: $line") }
    Box(modifier.background(Color(0xFFE5E3DF))) {
        Column {
            Text("Map: $line")
            content()
        }
    }
}

/** A marker: its content, drawn in the map box, and its position printed as "MAP:". */
@Composable
fun MarkerComposable(
    vararg keys: Any,
    state: MarkerState = remember { MarkerState() },
    anchor: Offset = Offset(0.5f, 1f),
    title: String? = null,
    content: @Composable () -> Unit,
) {
    LaunchedEffect(*keys, state.position) { println("MAP: marker ${state.position.latitude},${state.position.longitude}") }
    content()
}
