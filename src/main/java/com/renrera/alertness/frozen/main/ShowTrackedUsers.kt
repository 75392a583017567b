/*
 * Logs the tracked-users click, then requests a standalone ad under the main-prefixed tracked
 * users placement, passing a TrackedUsersClick built on the activity.
 */
package com.renrera.alertness.frozen.main

import analytics.EventLogger

class ShowTrackedUsers(
    private val activity: MainActivity,
    private val vm: MainViewModel,
) : (() -> Unit) {
    override fun invoke() {
        EventLogger.logEvent(null, "event_tracked_users_click")
        vm.showStandaloneAds(
            activity,
            MainActivity.prefixWithMain("tracked_users_page_standalone"),
            TrackedUsersClick(activity)
        )
    }
}
