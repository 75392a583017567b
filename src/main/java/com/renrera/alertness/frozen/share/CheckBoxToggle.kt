/*
 * Handles a tap on the share-location checkbox by flipping the shown value, logging only when
 * sharing turns on, setting the loading flag, storing the new value and requesting a forced
 * location update.
 */
package com.renrera.alertness.frozen.share

import androidx.compose.runtime.State
import analytics.EventLogger
import com.renrera.alertness.frozen.manager.LocationManager
import com.renrera.alertness.frozen.utils.SharedPreferenceUtil

internal class CheckBoxToggle(
    private val vm: ShareSecureCodeViewModel,
    private val checkBoxStatus: State<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The new value is the opposite of the shown one: unchecked (false) becomes true and
        // enables sharing.
        val isEnable = !checkBoxStatus.value
        if (isEnable) {
            EventLogger.logEvent(null, "event_share_my_location_click")
        }
        vm.isLoadingAlias.value = isEnable
        // Lazily create the shared LocationManager instance
        if (LocationManager.instance == null) {
            synchronized(LocationManager::class.java) {
                // Checked again under the lock so that two callers passing the first check
                // together create only one instance.
                if (LocationManager.instance == null) {
                    LocationManager.instance = LocationManager()
                }
            }
        }
        val locationManager = LocationManager.instance!!
        // Stored before the forced update is requested.
        SharedPreferenceUtil.putBoolean("key_enable_share_my_location", isEnable)
        locationManager.updateLocation(forceUpdate = true)
    }
}
