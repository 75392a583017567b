/*
 * Runs after a recall notification is posted and logs a show event only if a notification with the
 * given id is still active. If querying the active notifications throws, the notification is
 * treated as shown and the event is still logged. When the id is absent, for example after the
 * user dismissed it, nothing is reported.
 */
package com.renrera.alertness.frozen.recall

import android.app.NotificationManager
import android.content.Context
import com.renrera.alertness.frozen.recall.entity.RecallData

class RecallNotificationRunnable constructor(
    private val context: Context,
    private val notificationId: Int,
    private val helper: NotificationAlert.NotificationAlertHelper,
    private val data: RecallData,
    private val launchCounter: Int,
    private val extras: Map<String, Any?>
) : Runnable {

    override fun run() {
        var found = false
        try {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val activeNotifications = manager.activeNotifications
            for (notification in activeNotifications) {
                if (notification.id == notificationId) {
                    found = true
                    break
                }
            }
        } catch (e: Exception) {
            found = true
        }
        if (found) {// notification is shown, or the check failed
            val bucketId = RecallUtil.extractDollarSegment(data.scene)
            RecallUtil.reportNotificationShow(data, launchCounter, extras)
        }
    }
}
