/*
 * Launches the notification permission request through the activity's launcher, as a click
 * handler.
 */
package com.renrera.alertness.frozen.realtime

import android.Manifest
import android.app.Activity
import android.os.Build

internal class OpenNotificationPermission(
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        // Nothing happens unless the activity is a RealTimeMapActivity on Android 13 or later,
        // where POST_NOTIFICATIONS is a runtime permission.
        if (activity is RealTimeMapActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.notificationPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            }
        }
    }
}
