/*
 * Drives a real-time map screen: it holds Compose state for the map target, the user's own
 * position, tracked friends, map type and a chain of guide dialogs. loadData starts three
 * coroutines: a location collector seeded by a language-based default place, a collector that
 * filters the tracked-user list, and a delayed permission check that picks the first guide dialog.
 * UI events reach the model only through sendAction, which launches screens, recenters the map,
 * opens directions or moves the guide dialog chain forward. Pending ad callbacks on mainHandler
 * are dropped in onCleared.
 */
package com.renrera.alertness.frozen.realtime

import analytics.EventLogger
import app.ads.config.PageAds
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Browser
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.friend.AddFriendActivity
import com.renrera.alertness.frozen.friend.TrackedUsersActivity
import com.renrera.alertness.frozen.guide.GuidePreferences
import com.renrera.alertness.frozen.manager.LocationInfo
import com.renrera.alertness.frozen.manager.LocationManager
import com.renrera.alertness.frozen.manager.UsersDataManager
import com.renrera.alertness.frozen.realtime.model.HomeGuideDialogType
import com.renrera.alertness.frozen.realtime.model.MapTypes
import com.renrera.alertness.frozen.utils.SharedPreferenceUtil
import com.renrera.alertness.frozen.utils.isLocationEnabled
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapProperties
import com.zenralix.matrix.SystemInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracking.nano.Track
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

class RealTimeMapViewModel : ViewModel() {
    /**
     * Every UI event the screen sends to sendAction; actions that start activities carry the
     * Activity or Context to launch from.
     */
    sealed class MapAction{
        data class ClickFriendList(val cxt: Activity): MapAction()
        data class ClickAddFriend(val cxt: Activity): MapAction ()
        data object RefreshMap: MapAction()
        data object MyLocationClick: MapAction()
        data class SelectedTrackUserAction(val info: Track.TrackUserInfo? = null): MapAction()
        data class ShowPathAction(val cxt: Context, val info: Track.TrackUserInfo?): MapAction()
        data class CloseGuideDialog(val type: HomeGuideDialogType): MapAction()
    }

    /**
     * The code here only ever sets this to false, when a notification or location guide dialog is
     * closed.
     */
    val isShowLocationPermissionDialog by lazy {
        mutableStateOf(false)
    }
    /**
     * Which guide dialog is showing; set by the check in loadData and moved along the chain by
     * CloseGuideDialog.
     */
    val guideDialog by lazy {
        mutableStateOf(HomeGuideDialogType.NONE)
    }
    /**
     * Holds only tracked users whose trackState and trackingAllowedState are both 1; replaced as a
     * whole list, never edited in place.
     */
    val trackUserDataList by lazy { mutableStateOf<MutableList<Track.TrackUserInfo?>>(mutableListOf()) }
    /**
     * Map target, written on the first valid fix, on my-location taps and when a friend is
     * selected; starts as an empty-named point at zero coordinates.
     */
    val currentLocation by lazy {
        mutableStateOf<LocationInfo>(LocationInfo("", 0.0, 0.0))
    }
    /**
     * Written on every location update, unlike currentLocation, so it follows the user without
     * moving the map target.
     */
    val ownerLocation by lazy {
        mutableStateOf<LocationInfo>(LocationInfo("", 0.0, 0.0))
    }
    /**
     * Reverse-geocoded place of the last selected friend; null until one is chosen or when
     * geocoding returned null.
     */
    val trackUserLocation by lazy {
        mutableStateOf<LocationInfo?>(null)
    }
    val mapProperties by lazy {
        mutableStateOf(MapProperties(mapType = MapTypes.GENERAL_MAP.mapType))
    }

    /**
     * True until the first fix with a name and non-zero coordinates moves currentLocation; after
     * that, fixes only update ownerLocation.
     */
    private var firstLocationPending = true
    /**
     * Posts the delayed ad-finished callback; onCleared clears it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    val isShowAdLoading = mutableStateOf(false)

    /**
     * Expected once per screen; each call starts another set of collectors in viewModelScope.
     */
    fun loadData() {
        viewModelScope.launch {
            // The default place is geocoded off the main thread before location updates start, so
            // a real fix normally lands after the default.
            withContext(Dispatchers.IO){
                loadDefaultLocation()
            }
            LocationManager.getInstance().startLocationUpdates()
            LocationManager.getInstance().locationFlow
                .flowOn(Dispatchers.Main)
                .collect {
                    // Null emissions are skipped, so a missing fix never clears the last known
                    // position.
                    val locationInfo = it ?: return@collect
                    withContext(Dispatchers.Main) {
                        ownerLocation.value = LocationInfo(locationInfo.name, locationInfo.lon, locationInfo.lat)
                        // For example, a fix with name "" or lat 0.0 updates ownerLocation but
                        // leaves firstLocationPending true, so the next valid fix still recenters
                        // the map.
                        if (firstLocationPending && locationInfo.lat != 0.0 && locationInfo.lon != 0.0 && locationInfo.name.isNotEmpty()) {
                            // Name hash plus current time gives each write a new name, so a write
                            // at the same coordinates still differs in that field.
                            val id = (locationInfo.name.hashCode() + System.currentTimeMillis()).toString()
                            currentLocation.value = LocationInfo(id, locationInfo.lon, locationInfo.lat)
                            firstLocationPending = false
                        }
                    }
                }
        }
        viewModelScope.launch {
            UsersDataManager.getInstance().responseFlow
                .collect {
                    val validTrackList = mutableListOf<Track.TrackUserInfo?>()
                    // Example: data [A(1,1), B(1,0), null] yields [A]; null items fail the check
                    // because the safe call gives null, not 1.
                    it.data?.forEach { item ->
                        val isValid = item?.trackState == 1 && item.trackingAllowedState == 1
                        if (isValid) {
                            validTrackList.add(item)
                        }
                    }
                    // An empty filtered result leaves the previous list, so this flow never clears
                    // trackUserDataList.
                    if (validTrackList.isNotEmpty()){
                        trackUserDataList.value = validTrackList
                    }
                }
        }
        viewModelScope.launch {
            // Waits one second after loadData before choosing a dialog.
            delay(1000)
            // Only Android 13 and later counts disabled notifications as needing the notification
            // dialog.
            val needNotificationPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                !NotificationManagerCompat.from(App.getInstance()).areNotificationsEnabled()
            } else {
                false
            }
            // Priority order: notification dialog, then location dialog, then battery optimization
            // dialog, and only one is shown at a time.
            if (needNotificationPermission && !App.getInstance().isVerified()) {
                guideDialog.value = HomeGuideDialogType.NOTIFICATION
            } else if (!isLocationEnabled(App.getInstance())) {
                guideDialog.value = HomeGuideDialogType.LOCATION_PERMISSION
            } else {
                val powerManager =
                    App.getInstance().applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
                val isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(
                    App.getInstance().applicationContext.packageName
                )
                // The preference defaults to true and is set to false once the battery dialog is
                // closed, so that dialog appears at most until the user dismisses it.
                if (!isIgnoringBatteryOptimizations &&
                    SharedPreferenceUtil.getBoolean("key_ignoring_battery_optimizations", true)
                ) {
                    guideDialog.value = HomeGuideDialogType.BATTERY_OPTIMIZATION
                }
            }
        }
        updateMapProperties()
    }

    /**
     * Reads the stored map type index from the "map" preferences; the default 0 picks the first
     * MapTypes constant, and any stored value must be a valid index into MapTypes.values().
     */
    fun updateMapProperties(){
        mapProperties.value = mapProperties.value.copy(
            mapType = App.getInstance().getSharedPreferences(
                "map",
                Context.MODE_PRIVATE
            ).getInt(
                "current_map_type",
                0
            ).let { MapTypes.values().toList()[it].mapType }
        )
    }


    /**
     * Runs on the IO dispatcher from loadData; if reverse geocoding returns null both locations
     * keep their zero-coordinate placeholders.
     */
    private suspend fun loadDefaultLocation(){
        val losAngeles = LatLng(34.0392371, -118.2487366)
        val tokyo = LatLng(35.6674826, 139.7042613)
        val seoul = LatLng(37.5120714, 127.0255406)
        val savedLanguage = GuidePreferences.getSavedLanguage()
        // Korean picks the seoul point and Japanese the tokyo point; any other or missing language
        // falls back to losAngeles.
        val latLng = when (savedLanguage) {
            Locale.KOREAN.language -> seoul
            Locale.JAPANESE.language -> tokyo
            else -> losAngeles
        }
        val info = LocationManager.getInstance().reverseGeocode(App.getInstance(), latLng.latitude, latLng.longitude)
        if (info == null){
            return
        }
        // State is written on the main thread because Compose state is read by the UI there.
        withContext(Dispatchers.Main){
            currentLocation.value = info
            ownerLocation.value = info
        }
    }

    /**
     * Runs completeCall either after the ad flow finishes or at once when the ad is not allowed or
     * the activity is gone.
     */
    private fun showStandaloneAds(activity: Activity, placement: String, completeCall: () -> Unit) {
        if (PageAds.isPageAdAllowed(placement) && SystemInfo.isActivityAlive(activity)) {
            val start = System.currentTimeMillis()
            isShowAdLoading.value = true
            PageAds.loadAndShow(activity, placement, {
                // keep the loading state for at least one second before continuing
                mainHandler.postDelayed({
                    isShowAdLoading.value = false
                    completeCall()
                }, 1000 - abs(System.currentTimeMillis() - start))
            }, {})
        } else {
            completeCall()
        }
    }

    /**
     * Runs on the caller's thread; only SelectedTrackUserAction does its work in a coroutine.
     */
    fun sendAction(action: MapAction) {
        when (action) {
            is MapAction.ClickAddFriend -> {
                action.cxt.startActivity(Intent(action.cxt, AddFriendActivity::class.java))
            }
            is MapAction.ClickFriendList -> {
                EventLogger.logEvent(null, "event_tracked_users_click")
                val activity = action.cxt
                // The placement string decides, through PageAds, whether an ad may appear before
                // the tracked users screen.
                val placement = "main_" + "tracked_users_page_standalone"
                showStandaloneAds(activity, placement) {
                    activity.startActivity(Intent(activity, TrackedUsersActivity::class.java))
                }
            }
            is MapAction.MyLocationClick -> {
                EventLogger.logEvent(null, "event_my_location_click")
                val locationManager = LocationManager.getInstance()
                // With no prior init the tap only starts updates and does not move the map this
                // time.
                if (locationManager.isInit()) {
                    val info = locationManager.getLastInfo()
                    if (info == null){
                        return
                    }
                    // Same fresh-name trick as the first fix, so repeated taps at one spot still
                    // write a differing value.
                    currentLocation.value = LocationInfo(
                        (info.name.hashCode() + System.currentTimeMillis()).toString(),
                        info.lon, info.lat
                    )
                } else {
                    locationManager.startLocationUpdates()
                }

            }
            is MapAction.RefreshMap -> {
                updateMapProperties()
            }
            is MapAction.ShowPathAction -> {
                val locationManager = LocationManager.getInstance()
                // Needs both the user's last fix and the friend's location; if either is missing
                // the action does nothing.
                val lastInfo = locationManager.getLastInfo() ?: return
                val currentLatLng = LatLng(lastInfo.lat, lastInfo.lon)
                val location = action.info?.location ?: return
                val targetLatLng = LatLng(location.latitude, location.longitude)

                val googleMapsUrl = "https://www.google.com/maps/dir/?api=1&origin=${currentLatLng.latitude},${currentLatLng.longitude}&destination=${targetLatLng.latitude},${targetLatLng.longitude}"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(googleMapsUrl))
                // Restricting the intent to the Maps app lets resolveActivity report whether that
                // app can handle it.
                intent.setPackage("com.google.android.apps.maps")  // Specify package for Google Maps

                val app = App.getInstance()
                if (intent.resolveActivity(app.packageManager) != null) {
                    // NEW_TASK is needed because the launch uses the application context, not an
                    // Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    try {
                        app.startActivity(intent)
                    } catch (e: Exception) {
                    }
                } else {
                    // Fallback opens the same directions URL in any handler, usually a browser.
                    val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(googleMapsUrl))
                    // The application id extra asks browsers to reuse one tab for links from this
                    // app.
                    webIntent.putExtra(Browser.EXTRA_APPLICATION_ID, app.packageName)
                    webIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                    try {
                        app.startActivity(webIntent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }
            is MapAction.SelectedTrackUserAction -> {
                // Both events are logged before geocoding, even when the friend has no location.
                val map = hashMapOf("location" to "home")
                map["friend_name"] = action.info?.nickName?:""
                EventLogger.logEvent(null, "event_find_friend_location_click")
                EventLogger.logEventWithParams("event_find_friend_location_show", map, null)
                viewModelScope.launch (Dispatchers.IO){
                    // A friend without a location ends the coroutine before any state changes.
                    val location = action.info?.location?:return@launch
                    val locationManager = LocationManager.getInstance()
                    val info = locationManager.reverseGeocode(App.getInstance(), location.latitude, location.longitude)
                    withContext(Dispatchers.Main){
                        // A null geocode result clears trackUserLocation but keeps the current map
                        // target.
                        trackUserLocation.value = info
                        info?.let {
                            currentLocation.value = it.let {
                                LocationInfo(
                                    (it.name.hashCode() + System.currentTimeMillis()).toString(),
                                    it.lon, it.lat
                                )
                            }
                        }
                    }
                }
            }

            is MapAction.CloseGuideDialog -> {
                // Closing one dialog opens the next one in the same order loadData uses, skipping
                // the notification step.
                if (action.type == HomeGuideDialogType.NOTIFICATION) {
                    if (!isLocationEnabled(App.getInstance())) {
                        isShowLocationPermissionDialog.value = false
                        // Stores today's day of year, from 1 to 366, under the permission hint
                        // key.
                        SharedPreferenceUtil.putInt(Calendar.getInstance()[Calendar.DAY_OF_YEAR], "key_main_permission_hint")
                        guideDialog.value = HomeGuideDialogType.LOCATION_PERMISSION
                    } else {
                        val powerManager =
                            App.getInstance().applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
                        val isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(
                            App.getInstance().applicationContext.packageName
                        )
                        if (!isIgnoringBatteryOptimizations &&
                            SharedPreferenceUtil.getBoolean("key_ignoring_battery_optimizations", true)
                        ) {
                            guideDialog.value = HomeGuideDialogType.BATTERY_OPTIMIZATION
                        }
                    }
                } else if (action.type == HomeGuideDialogType.LOCATION_PERMISSION) {
                    isShowLocationPermissionDialog.value = false
                    SharedPreferenceUtil.putInt(Calendar.getInstance()[Calendar.DAY_OF_YEAR], "key_main_permission_hint")
                    val powerManager =
                        App.getInstance().applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
                    val isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(
                        App.getInstance().applicationContext.packageName
                    )
                    if (!isIgnoringBatteryOptimizations &&
                        SharedPreferenceUtil.getBoolean("key_ignoring_battery_optimizations", true)
                    ) {
                        guideDialog.value = HomeGuideDialogType.BATTERY_OPTIMIZATION
                    }
                } else if (action.type == HomeGuideDialogType.BATTERY_OPTIMIZATION) {
                    // Turns off the battery dialog for good; no later check in this class shows it
                    // again.
                    SharedPreferenceUtil.putBoolean("key_ignoring_battery_optimizations", false)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Drops a pending ad-finished callback so it cannot start an activity after the ViewModel
        // is cleared.
        mainHandler.removeCallbacksAndMessages(null)
    }

}
