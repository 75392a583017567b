/*
 * Shows a friend's area enter or leave notification, but only when that scene's interval limit
 * allows it. The context holder is created lazily on the first call.
 */
package com.renrera.alertness.frozen.alert.notification

import android.os.Bundle
import com.renrera.alertness.frozen.App

class ManagerState {
    var holder: ContextHolder? = null

    fun showAreaAlert(friendName: String, areaName: String, isEnter: Boolean) {
        // The scene name chooses the notification, and with "_Interval" added it becomes the key
        // for the rate limit.
        val scene = if (isEnter) "Friend_Enter_Area_Alert" else "Friend_Left_Area_Alert"
        if (holder == null) {
            holder = ContextHolder(App.instance)
        }
        val intervalScene = scene + "_Interval"
        if (holder!!.isIntervalPassed(intervalScene)) {
            val bundle = Bundle()
            bundle.putString("keyFriendName", friendName)
            bundle.putString("keyAreaName", areaName)
            val notifier = App.instance.alertNotifier
            // The show is recorded only if a notifier exists, so a null notifier leaves the
            // interval unused.
            if (notifier != null) {
                notifier.show(scene, -2, bundle)
                holder!!.recordShown(intervalScene)
            }
        }
    }
}
