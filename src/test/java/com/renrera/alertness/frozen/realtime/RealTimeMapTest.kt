/*
 * Checks the live map's view model in three ways. Selecting a friend moves the camera there, and
 * directions build a maps link from the device's own fix. Guide dialogs appear in a fixed order. A
 * map type picked on its own screen reaches the map. until() alternates looper idles with short
 * sleeps.
 */
package com.renrera.alertness.frozen.realtime

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.maps.android.compose.MapType
import com.renrera.alertness.frozen.HostGeocoder
import com.renrera.alertness.frozen.manager.LocationManager
import com.renrera.alertness.frozen.realtime.RealTimeMapViewModel.MapAction
import com.renrera.alertness.frozen.realtime.model.HomeGuideDialogType
import com.renrera.alertness.frozen.utils.SharedPreferenceUtil
import prefs.PreferenceStoreFactory
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tracking.nano.Track

@RunWith(AndroidJUnit4::class)
@Config(shadows = [HostGeocoder::class])
class RealTimeMapTest {
    /**
     * Launches MapTypesActivity before every test, though only the map-type test clicks in it.
     */
    @get:Rule val compose = createAndroidComposeRule<MapTypesActivity>()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Up to 250 rounds of 20 ms, about five seconds. It returns quietly if done never holds,
     * leaving the next assertion to fail.
     */
    private fun until(done: () -> Boolean) = repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }

    @Test fun aSelectedFriendIsWhereTheCameraGoesAndDirectionsLeadThere() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The wait on lastInfo below makes sure the fix is held before directions are asked for.
        // The link's origin comes from that fix.
        val location = LocationManager.getInstance().apply { startLocationUpdates(app) }
        shadowOf(app.getSystemService(android.location.LocationManager::class.java)).simulateLocation(
            Location(android.location.LocationManager.GPS_PROVIDER).apply {
                latitude = 48.8584
                longitude = 2.2945
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        until { location.lastInfo != null }
        val vm = RealTimeMapViewModel()
        val ann = Track.TrackUserInfo().apply {
            nickName = "Ann"
            this.location = Track.Location().apply { latitude = 48.8606; longitude = 2.3376 }
        }
        vm.sendAction(MapAction.SelectedTrackUserAction(ann))
        // The camera target moves to Ann's point asynchronously, so it is polled.
        until { vm.currentLocation.value.lat == 48.8606 }
        assertEquals(2.3376, vm.currentLocation.value.lon, 0.0)
        vm.sendAction(MapAction.ShowPathAction(app, ann))
        // The origin is the simulated fix and the destination is Ann's point, each written as
        // lat,lon.
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=48.8584,2.2945&destination=48.8606,2.3376",
            shadowOf(app).nextStartedActivity.dataString)
    }

    @Test fun guideDialogsComeAsNotificationsThenLocationThenBattery() {
        // With review mode off and notifications disabled below, the first guide shown is the
        // notification one.
        PreferenceStoreFactory.get(app).get().edit().putBoolean("key_is_verify", false).commit()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val vm = RealTimeMapViewModel()
        vm.loadData()
        // A little over a second of looper time lets the first guide dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(HomeGuideDialogType.NOTIFICATION, vm.guideDialog.value)
        // Closing each guide brings up the next, in the order notification, location permission,
        // battery optimization.
        vm.sendAction(MapAction.CloseGuideDialog(HomeGuideDialogType.NOTIFICATION))
        assertEquals(HomeGuideDialogType.LOCATION_PERMISSION, vm.guideDialog.value)
        vm.sendAction(MapAction.CloseGuideDialog(HomeGuideDialogType.LOCATION_PERMISSION))
        assertEquals(HomeGuideDialogType.BATTERY_OPTIMIZATION, vm.guideDialog.value)
        vm.sendAction(MapAction.CloseGuideDialog(HomeGuideDialogType.BATTERY_OPTIMIZATION))
        // The read uses a default of true, so false shows that closing the battery guide wrote the
        // flag.
        assertFalse(SharedPreferenceUtil.getBoolean("key_ignoring_battery_optimizations", true))
    }

    @Test fun thePickedMapTypeIsTheMapsAfterItsScreenCloses() {
        // Picks Satellite and then confirms with the "Map type" node, after which the screen has
        // RESULT_OK.
        compose.onNodeWithText("Satellite").performClick()
        compose.onNodeWithText("Map type").performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(compose.activity).resultCode)
        // A fresh view model still shows satellite after RefreshMap, so the choice is kept outside
        // the screen.
        val vm = RealTimeMapViewModel()
        vm.sendAction(MapAction.RefreshMap)
        assertEquals(MapType.SATELLITE, vm.mapProperties.value.mapType)
    }
}
