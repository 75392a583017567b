/*
 * Reports whether location can be used, which needs both the fine-location permission and location
 * turned on. On Android P and above, LocationManager answers directly. Older versions first read
 * the secure location-mode setting, then require the network or GPS provider to be enabled.
 */
package com.renrera.alertness.frozen.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat

//确定是否启用位置信息
fun isLocationEnabled(context: Context): Boolean {
    val access = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        locationManager.isLocationEnabled && access
    } else {
        var locationMode = 0
        try {
            // Mode 0 means location is off. If the setting can't be read, the exception is logged
            // and the provider checks decide the result.
            locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
            if (locationMode == 0) return false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ) && access

    }
}
