/*
 * Draws one row of the tracked-user list by looking up the user at the index the lazy list passes
 * in and handing it, with the view model, to the activity's ListItem.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import tracking.nano.Track.TrackUserInfo

class TrackedUsersActivityListContent1ItemsContent(
    private val items: List<TrackUserInfo>,
    private val activity: TrackedUsersActivity,
    private val vm: TrackedUsersViewModel
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        i: Int
    ) {
        val userInfo = items[i]
        activity.ListItem(userInfo, vm)
    }
}
