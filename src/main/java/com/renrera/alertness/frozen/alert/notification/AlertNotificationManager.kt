/*
 * Watches the stream of friend-tracking responses and turns each friend's location into enter or
 * leave alerts for the stored alert areas. Collection starts from the object's init and runs on
 * the IO dispatcher. For every emission it reloads the areas, tests each tracked friend against
 * each area's radius, and compares the result with the newest stored alert for that friend and
 * area. On a change it may show a notification through the shared state, and it always stores a
 * new alert row.
 */
package com.renrera.alertness.frozen.alert.notification

import com.renrera.alertness.frozen.database.AlertInfo
import com.renrera.alertness.frozen.database.DatabaseManager
import com.renrera.alertness.frozen.manager.UsersDataManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object AlertNotificationManager {

    /**
     * Scope for the listener coroutine; `trackingCollect` moves the database work onto the IO
     * dispatcher.
     */
    val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Shared notification state; it creates its own context holder on the first alert.
     */
    val state = ManagerState()

    // Touching the object (SplashActivity reads scope) starts the listener.
    init {
        startListener()
    }

    /**
     * Each call launches another collector in `scope`, and `init` already makes one call.
     */
    fun startListener() {
        scope.launch {
            trackingCollect()
        }
    }

    private suspend fun trackingCollect() {
        withContext(Dispatchers.IO) {
            // `collectLatest` cancels processing of the previous response when a newer one
            // arrives, and the area list is read again for every response.
            UsersDataManager.instance.responseFlow.collectLatest { responseData ->
                val areas =
                    DatabaseManager.instance.value.alertAreaDao().getAll()
                // A null `data` list processes nothing; a friend is checked only when both
                // tracking flags equal 1.
                responseData.data?.forEach { info ->
                    if (info.trackState == 1 && info.trackingAllowedState == 1) {
                        // A friend who shares no location is skipped.
                        val location = info.location ?: return@forEach
                        // Each area is checked on its own, so one friend can raise alerts for
                        // several areas in the same pass.
                        areas.forEach { c ->
                            val distance = calculateDistance(
                                latitude1 = c.lat,
                                longitude1 = c.lng,
                                latitude2 = location.latitude,
                                longitude2 = location.longitude,
                                radius = c.radius
                            )

                            // Only act when the friend's in/out state differs from the last stored alert
                            val alerts = DatabaseManager.instance.value.alertDao()
                                .getAlertsNear(0, info.nickName, c.lat, c.lng)!!
                            // The first returned row is taken as the previous in/out state. With
                            // no rows, only a first sighting inside is recorded: outside is no change.
                            val lastIsEnter = if (alerts.isEmpty()) null else alerts[0].isEnter

                            if (if (lastIsEnter == null) distance else lastIsEnter != distance) {
                                // An entry notifies only if the area has entry alerts enabled.
                                val isEnter = distance && c.isEnter
                                // This is true for an entry that notifies, and also for an exit
                                // from an area with leave alerts enabled.
                                val isLeft = (distance.not() && c.isLeave) || isEnter
                                if (isLeft) {
                                    // The inside/outside result picks the enter or left wording.
                                    state.showAreaAlert(info.nickName, c.title, distance)
                                }
                                // The row is stored even when no notification was shown, so the
                                // next comparison sees the new state.
                                DatabaseManager.instance.value.alertDao().insertAlert(
                                    AlertInfo(
                                        isEnter = distance,
                                        areaTitle = c.title,
                                        locationAddress = c.locationAddress,
                                        nickName = info.nickName,
                                        isSafe = c.isSafe,
                                        lat = c.lat,
                                        lng = c.lng
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // Haversine distance in meters, compared against the area radius
    private fun calculateDistance(
        latitude1: Double,
        longitude1: Double,
        latitude2: Double,
        longitude2: Double,
        radius: Double
    ): Boolean {
        // Worked example: a latitude difference of 0.001 degrees with equal longitudes gives about
        // 111 m, which is outside a 100 m radius.
        val dLat = Math.toRadians(latitude2 - latitude1)
        val dLon = Math.toRadians(longitude2 - longitude1)
        val haversine = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(latitude1)) * cos(Math.toRadians(latitude2)) *
                sin(dLon / 2) * sin(dLon / 2)
        // 6371000.0 is the mean Earth radius in meters. A point exactly on the radius counts as
        // inside.
        val meters = 2 * atan2(sqrt(haversine), sqrt(1 - haversine)) * 6371000.0
        return meters <= radius
    }
}
