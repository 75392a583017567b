package com.renrera.alertness.frozen.main

import android.content.Intent

class NearbyClick(private val activity: MainActivity) : Function0<Unit> {
    /**
     * Same pattern as the other click handlers: an explicit intent with no extras, started from
     * MainActivity.
     */
    override fun invoke() {
        activity.startActivity(
            Intent().setClassName(activity, "com.renrera.alertness.frozen.nearby.NearbyPlacesActivity")
        )
    }
}
