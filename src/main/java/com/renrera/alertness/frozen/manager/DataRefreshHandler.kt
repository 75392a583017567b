/*
 * Reacts only to message 1086 by reloading tracked users' data, then clearing any queued 1086 and
 * posting a new one 300000 ms later, so the refresh repeats itself.
 */
package com.renrera.alertness.frozen.manager

import android.os.Handler
import android.os.Message

class DataRefreshHandler(private val dataManager: UsersDataManager) : Handler.Callback {

    override fun handleMessage(message: Message): Boolean {
        when(message.what) {
            // Periodic refresh: reload the data and reschedule in five minutes
            1086 -> {
                dataManager.requestTrackingUsersData()
                dataManager.handler.run {
                    removeMessages(1086)
                    sendEmptyMessageDelayed(1086, (5 * 60 * 1000).toLong())
                }
            }
        }
        // Returning false lets the Handler's own handleMessage also run.
        return false
    }
}
