package com.renrera.alertness.frozen.manager

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.os.Looper
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.api.TrackerRepo
import com.renrera.alertness.frozen.utils.SharedPreferenceUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tracking.nano.Track
import java.util.concurrent.atomic.AtomicLong

/**
 * This device's location: fixes from the platform location service, each reverse-geocoded into a
 * LocationInfo on locationFlow (and lastInfo), and reported to the server while "share my
 * location" is on, so that friends who track this device see it.
 */
class LocationManager {
    companion object {
        @JvmField
        var instance: LocationManager? = null

        /**
         * The shared instance, made on first use.
         */
        @JvmStatic
        fun getInstance(): LocationManager = instance ?: synchronized(LocationManager::class.java) {
            instance ?: LocationManager().also { instance = it }
        }

        private const val KEY_SHARE_MY_LOCATION = "key_enable_share_my_location"

        // Reports that no setting change forces are sent at most once a minute.
        private const val REPORT_INTERVAL_MS = 60_000L
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val state = MutableStateFlow<LocationInfo?>(null)
    private var context: Context? = null
    private var updating = false
    private var lastReportTime = 0L
    private val listener = LocationListener { onFix(it) }
    private val fixSeq = AtomicLong()

    /**
     * Null until the first fix, then the latest one.
     */
    val locationFlow: Flow<LocationInfo?> = state

    val lastInfo: LocationInfo?
        @JvmName("lastFix") get() = state.value

    fun getLastInfo(): LocationInfo? = lastInfo

    /**
     * True while updates are requested.
     */
    fun isInit(): Boolean = updating

    fun startLocationUpdates() = startLocationUpdates(App.instance)

    /**
     * Asks the platform for fixes (GPS when on, else the network provider) and takes the last
     * known one at once. Without location permission nothing arrives.
     */
    fun startLocationUpdates(context: Context) {
        val app = context.applicationContext
        this.context = app
        val system = app.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        val provider = listOf(android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER)
            .firstOrNull { system.isProviderEnabled(it) } ?: return
        try {
            system.requestLocationUpdates(provider, 0L, 10f, listener, Looper.getMainLooper())
            updating = true
            system.getLastKnownLocation(provider)?.let { onFix(it) }
        } catch (e: SecurityException) {
            updating = false
        }
    }

    /**
     * Stops the updates; the last fix stays.
     */
    fun clear() {
        val system = context?.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager? ?: return
        system.removeUpdates(listener)
        updating = false
    }

    private fun onFix(location: Location) {
        val app = context ?: return
        val seq = fixSeq.incrementAndGet()
        scope.launch {
            val name = reverseGeocode(app, location.latitude, location.longitude)?.name.orEmpty()
            // A newer fix may have been named first; the lock keeps this check and the write together.
            synchronized(state) {
                if (seq != fixSeq.get()) return@launch
                state.value = LocationInfo(name, location.longitude, location.latitude)
            }
            updateLocation(false)
        }
    }

    /**
     * The address at that place, or null when the geocoder knows none. Blocks: call it off the
     * main thread.
     */
    fun reverseGeocode(context: Context, lat: Double, lng: Double): LocationInfo? {
        return try {
            @Suppress("DEPRECATION")
            val address = Geocoder(context).getFromLocation(lat, lng, 1)?.firstOrNull() ?: return null
            LocationInfo(address.getAddressLine(0) ?: address.locality.orEmpty(), lng, lat)
        } catch (e: Exception) {
            null
        }
    }

    fun isEnable2ShareMyLocationInPref(): Boolean =
        SharedPreferenceUtil.getBoolean(KEY_SHARE_MY_LOCATION, false)

    /**
     * Reports this device to the server: its last fix while sharing is on, else only that it is
     * off. Without forceUpdate, only while sharing and not within a minute of the last report of
     * a place. Sharing starts the updates if nothing did.
     */
    fun updateLocation(forceUpdate: Boolean) {
        val share = isEnable2ShareMyLocationInPref()
        if (share && !updating) {
            startLocationUpdates(context ?: App.instance)
        }
        val now = System.currentTimeMillis()
        if (!forceUpdate && (!share || now - lastReportTime < REPORT_INTERVAL_MS)) {
            return
        }
        val info = lastInfo
        val request = Track.ReportLocationRequest()
        request.trackingAllowedState = if (share) 1 else 2
        if (share && info != null) {
            request.location = Track.Location().apply {
                latitude = info.lat
                longitude = info.lon
                currentTs = now
            }
        }
        lastReportTime = if (request.location != null) now else 0L
        scope.launch {
            // A failed report is sent again with the next fix.
            if (!TrackerRepo.trackerApi.reportLocation(request).isOk) {
                lastReportTime = 0L
            }
        }
    }
}
