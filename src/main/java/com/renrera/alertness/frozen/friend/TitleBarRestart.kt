/*
 * Composable that only renders the given activity's title bar.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.runtime.Composable

@Composable
internal fun TitleBarRestart(activity: TrackedUsersActivity) {
    activity.TitleBar()
}
