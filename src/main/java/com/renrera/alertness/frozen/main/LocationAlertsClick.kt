/*
 * Opens the list of location alerts when invoked, serving as a parameterless click callback for
 * the main activity.
 */
package com.renrera.alertness.frozen.main

import android.content.Intent
import com.renrera.alertness.frozen.alert.AlertListActivity

class LocationAlertsClick(private val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        activity.startActivity(Intent(activity, AlertListActivity::class.java))
    }
}
