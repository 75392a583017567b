package com.renrera.alertness.frozen.friend

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.UiComposable
import kotlin.jvm.internal.Lambda

internal class TrackedUsersActivityListContent12(
    private val activity: TrackedUsersActivity,
    private val vm: TrackedUsersViewModel,
) :
    Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    @Composable
    @UiComposable
    override fun invoke(item: LazyItemScope, composer: Composer, i: Int) {
        // The sample user is read from the composition local at call time, so the row shows
        // whatever value the nearest provider supplies.
        activity.ListItem(
            TrackedUsersActivity.LocalSampleTrackUser.current,
            vm,
            true
        )
    }
}
