/*
 * Fills a lazy list with one row per loaded alert, passing each alert and a click modifier to the
 * page's PoliceItem, then adds one progress row at the end while the next page is loading. It runs
 * as a LazyListScope builder, so the list is rebuilt from the current paging state each time it is
 * invoked.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.renrera.alertness.frozen.database.AlertInfo

internal class AlertUserHistoryPageCenterItems(
    private val lazyPagingItems: LazyPagingItems<AlertInfo>,
    private val page: AlertUserHistoryPage,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(
            lazyPagingItems.itemCount,
        ) {
            // Indexing LazyPagingItems also tells Paging which position was accessed, which can
            // start loading nearby pages; a null means the slot is still a placeholder, and it is
            // left empty.
            lazyPagingItems[it]?.let { item ->
                val src = remember {
                    MutableInteractionSource()
                }
                // Clickable without indication; the click itself does nothing
                val modifier = Modifier.clickable(src, null) {
                }
                page.PoliceItem(modifier, item)
            }
        }
        // The fixed key and content type keep this to a single loading row at the tail.
        if (lazyPagingItems.loadState.append == LoadState.Loading) {
            lazyColumn.item("loadItem", "loadItem", userHistoryProgressLambda)
        }
    }
}
