package com.renrera.alertness.frozen.alert

import com.google.android.gms.maps.model.LatLng

/**
 * The default area's city by language, from [CityCoordinates].
 */
object Coordinates {
    private val cities = CityCoordinates()
    val los: LatLng = cities.losAngeles
    val tokyo: LatLng = cities.tokyo
    val seoul: LatLng = cities.seoul
}
