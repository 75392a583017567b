/*
 * Handles a Handler message whose what code keys a pending icon-download task in the helper. The
 * task is removed, then its notification is shown with the drawable for the task's icon resource.
 * Messages with no matching task are ignored, and true is always returned, so the Handler does no
 * further handling.
 */
package com.renrera.alertness.frozen.recall

import android.os.Handler
import android.os.Message
import androidx.core.content.ContextCompat
import com.renrera.alertness.frozen.App

class NotificationHandlerCallback(val notificationHelper: NotificationAlert.NotificationAlertHelper) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        val helper = notificationHelper
        val what = msg.what
        val downloadTask = helper.pendingIconDownloadTasks[what]
        if (downloadTask != null) {
            // Removing the task before showing means a repeated message with the same code finds
            // nothing and shows no second notification.
            helper.pendingIconDownloadTasks.remove(what)
            helper.showNotification(ContextCompat.getDrawable(App.instance, downloadTask.data.icon), downloadTask.data, downloadTask.launchStyle, downloadTask.counter)
        }
        return true
    }
}
