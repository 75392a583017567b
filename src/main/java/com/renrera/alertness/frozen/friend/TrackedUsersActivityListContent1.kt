/*
 * Fills a lazy list with one row per tracked user, each drawn by
 * TrackedUsersActivityListContent1ItemsContent, and adds one extra item from
 * TrackedUsersActivityListContent12 when the list is empty. The rows and the extra item get the
 * same activity and view model.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import tracking.nano.Track.TrackUserInfo

internal class TrackedUsersActivityListContent1(
    private val list: SnapshotStateList<TrackUserInfo>,
    private val activity: TrackedUsersActivity,
    private val vm: TrackedUsersViewModel
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        val itemsContent = TrackedUsersActivityListContent1ItemsContent(list, activity, vm)
        // list.size is read each time this block runs, so the row count matches the list at that
        // moment; an empty list gives zero rows.
        listScope.items(
            count = list.size,
            key = null,
            contentType = TrackedUsersActivityListContent1InvokeInlinedItemsIndexedDefault2(list),
            itemContent = { index -> itemsContent(this, index) }
        )
        // This check runs after the rows are registered, so an empty list yields exactly one item:
        // the fallback.
        if (list.isEmpty()) {
            listScope.item {
                TrackedUsersActivityListContent12(activity, vm)(this)
            }
        }
    }
}
