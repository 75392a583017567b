/*
 * Draws one list row as a sample. It ignores the LazyItemScope and calls the activity's ListItem
 * with the user from LocalSampleTrackUser, the view model and true.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.UiComposable
import kotlin.jvm.internal.Lambda

internal class TrackedUsersActivityListContent12(
    private val activity: TrackedUsersActivity,
    private val vm: TrackedUsersViewModel,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        activity.ListItem(
            TrackedUsersActivity.LocalSampleTrackUser.current,
            vm,
            true
        )
    }
}
