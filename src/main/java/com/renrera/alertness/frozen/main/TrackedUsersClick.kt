/*
 * Opens the tracked users screen from the main activity whenever this no-argument callback is
 * invoked.
 */
package com.renrera.alertness.frozen.main

import android.content.Intent
import com.renrera.alertness.frozen.friend.TrackedUsersActivity

class TrackedUsersClick(private val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        activity.startActivity(Intent(activity, TrackedUsersActivity::class.java))
    }
}
