/*
 * Click action that records an analytics event for the friend-location button and then opens the
 * share tutorial screen with a route extra of 2.
 */
package com.renrera.alertness.frozen.friend

import android.content.Intent
import analytics.AnalyticsTracker
import com.renrera.alertness.frozen.share.ShareTutorialActivity

internal class TitleBarFriendLocationAction(private val activity: TrackedUsersActivity) : () -> Unit {
    override fun invoke() {
        // The event is logged before the launch, so the click is recorded even if starting the
        // activity throws.
        AnalyticsTracker.logEvent("event_track_my_friend_location_click", "source", "tracked_users_page_show")

        val context = activity
        val intent = Intent(context, ShareTutorialActivity::class.java).apply {
            putExtra("_extra_route_page", 2)
        }
        context.startActivity(intent)
    }
}
