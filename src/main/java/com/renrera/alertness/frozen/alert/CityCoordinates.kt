/*
 * Fixed latitude and longitude pairs for three cities, as Maps LatLng values.
 */
package com.renrera.alertness.frozen.alert

import com.google.android.gms.maps.model.LatLng

class CityCoordinates {
    val losAngeles = LatLng(34.0392371, -118.2487366)
    val tokyo = LatLng(35.6674826, 139.7042613)
    val seoul = LatLng(37.5120714, 127.0255406)
}
