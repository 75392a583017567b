package com.renrera.alertness.frozen.realtime

import analytics.EventLogger
import android.app.Activity
import android.content.Intent
import android.provider.Settings

class ShowGuideDialog3(private val activity: Activity): () -> Unit {

    override fun invoke() {

        // Logged before the type check, so the click is counted even when the activity cannot open
        // the settings screen.
        EventLogger.logEvent(activity, "event_battery_optimization_setting_click")
        // Only the map activity holds the launcher for the settings screen
        if (activity is RealTimeMapActivity) {
            val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
            try {
                activity.batteryOptimizationLauncher.launch(intent)
            }catch (e:Exception){
                // launch failures are ignored
            }
        }
    }
}
