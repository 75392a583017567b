/*
 * Derives the alert area's zoom and radius from the live map camera. update copies the camera zoom
 * and maps two left-edge screen points, imageSizePxInt pixels apart, back to coordinates. It then
 * measures the haversine distance between them and stores a scaled result as the radius, writing
 * both values into the current locationState value in place.
 */
package com.renrera.alertness.frozen.alert

import android.graphics.Point
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

internal class GoogleMapProjectionUpdater(
    private val viewModel: AlertAreaModel,
    private val cameraPositionState: CameraPositionState,
    private val page: AlertAreaPage,
    private val imageSizePxInt: Int
) {
    fun update() {
        val area = viewModel.locationState.value
        val zoom = cameraPositionState.position.zoom
        area.zoom = zoom.toDouble()

        // If the projection is not yet available, both points fall back to (0, 0), so the distance
        // and the stored radius come out as 0.
        val fromScreenLocationUpper =
            cameraPositionState.projection?.fromScreenLocation(
                Point(0, 0)
            ) ?: LatLng(0.0, 0.0)

        val fromScreenLocationLower =
            cameraPositionState.projection?.fromScreenLocation(
                Point(0, imageSizePxInt)
            ) ?: LatLng(0.0, 0.0)

        val lat1: Double =
            fromScreenLocationUpper.latitude
        val lat2: Double =
            fromScreenLocationLower.latitude
        val lon1: Double =
            fromScreenLocationUpper.longitude
        val lon2: Double =
            fromScreenLocationLower.longitude

        // haversine distance between the two screen edges
        val radius = 6371009.0
        val dLat: Double = Math.toRadians(lat1) - Math.toRadians(lat2)
        val dLon: Double = Math.toRadians(lon1) - Math.toRadians(lon2)
        val sinHalfLat: Double = sin(dLat * 0.5)
        val sinHalfLon: Double = sin(dLon * 0.5)
        val a: Double = cos(Math.toRadians(lat2)) * (cos(
            Math.toRadians(
                lat1
            )
        )
                * (sinHalfLon * sinHalfLon)) + sinHalfLat * sinHalfLat
        val c: Double = 2 * asin(sqrt(a))
        // calculate the result
        val dist = (c * radius * 8 / 9).toInt()
        // c is the central angle in radians, so c * radius is the arc length; it is then scaled by
        // 8/9 and truncated by toInt. For example, c = 0.001 gives 6371.009 * 8 / 9 = 5663.1,
        // stored as 5663.0.
        area.radius = dist.toDouble()
    }
}
