/*
 * Wraps the activity's ListItem call for one item in an invokable object, so the composable call
 * can be passed around and invoked later.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.runtime.Composable
import tracking.nano.Track

class ListItemRecompose(
    private val activity: TrackedUsersActivity,
    private val item: Track.TrackUserInfo,
    private  val vm: TrackedUsersViewModel,
    private val isPreviewData: Boolean,
) {
    @Composable
    operator fun invoke() {
        activity.ListItem(item, vm, isPreviewData)
    }
}
