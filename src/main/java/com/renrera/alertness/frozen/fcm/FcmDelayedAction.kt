package com.renrera.alertness.frozen.fcm

import com.renrera.alertness.frozen.notification.RecallNotification

/** Runs a second after a "restartFgs" push took the resident notification down: mode 0 posts it again. */
class FcmDelayedAction(val mode: Int) : Runnable {
    override fun run() {
        if (mode == 0) RecallNotification.showResidentNotification()
    }
}
