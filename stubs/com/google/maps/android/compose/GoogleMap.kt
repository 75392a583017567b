// Stand-in for maps-compose (its Play services MapView can't start here): a plain map box that takes the camera and markers.
package com.google.maps.android.compose

import android.graphics.Point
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
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan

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
    private var camera by mutableStateOf(position)

    /** A change of camera is moving until the map box has drawn it. */
    var position: CameraPosition
        get() = camera
        set(value) { camera = value; isMoving = true }

    var isMoving by mutableStateOf(false)
        internal set

    /** The map box's density and size, as it was last drawn. */
    internal var density = 1f
    internal var size = IntSize.Zero

    val projection: Projection?
        get() = Projection::class.java.getDeclaredConstructor(IProjectionDelegate::class.java)
            .apply { isAccessible = true }.newInstance(Mercator(camera, density, size))

    /** Web Mercator at the camera's zoom: 256 dp tiles, the camera target at the middle of the box. */
    private class Mercator(val camera: CameraPosition, density: Float, val size: IntSize) : IProjectionDelegate {
        private val world = 256.0 * density * 2.0.pow(camera.zoom.toDouble())

        override fun fromScreenLocation(point: IObjectWrapper): LatLng {
            val p = ObjectWrapper.unwrap(point) as Point
            val x = (camera.target.longitude + 180) / 360 + (p.x - size.width / 2.0) / world
            val y = (1 - ln(tan(PI / 4 + Math.toRadians(camera.target.latitude) / 2)) / PI) / 2 + (p.y - size.height / 2.0) / world
            return LatLng(Math.toDegrees(atan(sinh(PI * (1 - 2 * y)))), x * 360 - 180)
        }

        // These throw here, while the real Projection maps a position to a screen point and
        // reports the visible region.
        override fun toScreenLocation(latLng: LatLng): IObjectWrapper = throw UnsupportedOperationException()
        override fun toScreenLocationWithAltitude(latLng: LatLng, altitude: Float): IObjectWrapper = throw UnsupportedOperationException()
        override fun getVisibleRegion(): VisibleRegion = throw UnsupportedOperationException()
        override fun asBinder(): IBinder? = null
    }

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
        /**
         * Centers on the bounds but keeps the zoom and ignores the padding, where the real update
         * picks the zoom that fits the bounds.
         */
        override fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = newLatLng(bounds.center)
        override fun newLatLngBoundsWithSize(bounds: LatLngBounds, width: Int, height: Int, padding: Int) = newLatLng(bounds.center)
        /**
         * Leaves the camera where it is, while the real update pans it by x and y pixels.
         */
        override fun scrollBy(x: Float, y: Float) = wrap { it }
        override fun zoomBy(amount: Float) = wrap { zoomed(it, it.zoom + amount) }
        /**
         * The focus pixel is ignored; the real update keeps that point fixed on screen while
         * zooming.
         */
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
    cameraPositionState.density = LocalDensity.current.density
    LaunchedEffect(line) { println("MAP: $line") }
    LaunchedEffect(line, cameraPositionState.isMoving) { cameraPositionState.isMoving = false }
    // uiSettings is never read, so no zoom controls appear, unlike on the real map.
    Box(modifier.background(Color(0xFFE5E3DF)).onSizeChanged { cameraPositionState.size = it }) {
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
    // anchor and title go unused, so no marker pin or info window is drawn.
    LaunchedEffect(*keys, state.position) { println("MAP: marker ${state.position.latitude},${state.position.longitude}") }
    content()
}
