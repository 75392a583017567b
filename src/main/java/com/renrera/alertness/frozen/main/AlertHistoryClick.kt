/*
 * Opens the alert history screen when called, acting as a no-argument callback tied to the given
 * main activity.
 */
package com.renrera.alertness.frozen.main

import android.content.Intent
import com.renrera.alertness.frozen.alert.history.AlertHistoryActivity

class AlertHistoryClick(private val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        activity.startActivity(Intent(activity, AlertHistoryActivity::class.java))
    }

}
