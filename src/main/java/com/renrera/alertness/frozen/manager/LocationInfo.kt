/*
 * Holds a named place's coordinates; toKey joins longitude, latitude and name with underscores.
 */
package com.renrera.alertness.frozen.manager

data class LocationInfo(val name: String, val lon: Double, val lat: Double){

    fun toKey(): String {
        return "${lon}_${lat}_${name}"
    }
}
