package com.renrera.alertness.frozen.friend

import androidx.compose.runtime.Composable

/**
 * Composable entry point that renders only the activity's track scaffold.
 */
@Composable
fun AddFriendContent(activity: AddFriendActivity) {
    activity.AddTrackScaffold()
}
