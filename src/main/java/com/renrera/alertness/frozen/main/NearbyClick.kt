/*
 * Starts the nearby places screen from the main activity when invoked, wherever a no-argument Unit
 * callback is expected.
 */
package com.renrera.alertness.frozen.main

import android.content.Intent
import com.renrera.alertness.frozen.nearby.NearbyPlacesActivity

class NearbyClick(private val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        activity.startActivity(
            Intent(activity, NearbyPlacesActivity::class.java)
        )
    }
}
