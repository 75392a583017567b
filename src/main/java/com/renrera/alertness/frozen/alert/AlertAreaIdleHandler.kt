package com.renrera.alertness.frozen.alert

import android.os.MessageQueue

class AlertAreaIdleHandler(val activity: AlertAreaActivity) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        // Runs once the main thread's message queue first runs out of pending messages.
        activity.viewModel.pinStart.value = true
        // Returning false removes this handler after its first run.
        return false
    }
}
