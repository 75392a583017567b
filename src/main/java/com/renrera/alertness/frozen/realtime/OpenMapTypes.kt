/*
 * Opens the map types screen, logging a click event and launching through the real-time map
 * activity's settings launcher.
 */
package com.renrera.alertness.frozen.realtime

import android.app.Activity
import android.content.Intent
import analytics.EventLogger

fun openMapTypes(
    activity: Activity
) {
    // Any other activity is ignored, and nothing is logged or launched.
    if ((activity is RealTimeMapActivity)) {
        EventLogger.logEvent(
            context = null,
            event = "event_map_type_click"
        )
        val intent = Intent(activity, MapTypesActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.settingsLauncher.launch(intent)
    }
}
