/*
 * Logs an add-friend analytics event with no context argument, then starts AddFriendActivity from
 * the tracked users activity, so the event is recorded before the screen opens.
 */
package com.renrera.alertness.frozen.friend

import analytics.EventLogger
import android.content.Context
import android.content.Intent

internal class AddFriendClick(
    private val activity: TrackedUsersActivity
) : () -> Unit {
    override fun invoke() {
        EventLogger.logEvent(null, "event_add_friend_click")
        val mContext: Context = activity
        val intent = Intent(
            activity,
            AddFriendActivity::class.java
        )
        mContext.startActivity(intent)
    }

}
