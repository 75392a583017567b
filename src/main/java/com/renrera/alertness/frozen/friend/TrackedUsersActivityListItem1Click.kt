/*
 * Handles a tap on a tracked-user row: it logs the edit-click event, then opens
 * TrackedUserEditActivity with the tapped user put in the intent under the "key_user_info" extra.
 */
package com.renrera.alertness.frozen.friend

import android.content.Intent
import analytics.EventLogger
import tracking.nano.Track.TrackUserInfo

internal class TrackedUsersActivityListItem1Click(
    private val activity: TrackedUsersActivity,
    private val item: TrackUserInfo
) : Function0<Unit> {
    override fun invoke() {
        // Logging comes first, so the event is recorded even if starting the activity throws.
        EventLogger.log(null, "event_edit_friend_click")
        val activity = activity
        val userInfo = item
        val localViewModel = TrackedUsersActivity.LocalViewModel
        val activity1 = activity
        val localSearchViewModel = TrackedUserEditActivity.LocalViewModel
        val intent = Intent(activity, TrackedUserEditActivity::class.java)
        intent.putExtra("key_user_info", userInfo)
        activity1.startActivity(intent)
    }
}
