/*
 * Click handler that logs the location-sharing click event, then opens RealTimeMapActivity from
 * the main activity.
 */
package com.renrera.alertness.frozen.main

import android.content.Intent

import analytics.EventLogger
import com.renrera.alertness.frozen.realtime.RealTimeMapActivity


class OpenRealTimeMap(
    private val activity: MainActivity,
    private val vm: MainViewModel,
) : (() -> Unit) {
    override fun invoke() {
        EventLogger.logEvent(null, "event_location_sharing_click")

        val intent = Intent(activity, RealTimeMapActivity::class.java)
        // With CLEAR_TOP, a map activity already running in this task comes forward and the
        // activities above it close.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }
}
