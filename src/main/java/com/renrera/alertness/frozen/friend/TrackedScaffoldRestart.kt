/*
 * Composable that only renders the given activity's scaffold.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.runtime.Composable

@Composable
internal fun TrackedScaffoldRestart(activity: TrackedUsersActivity) {
    activity.TrackedScaffold()
}
