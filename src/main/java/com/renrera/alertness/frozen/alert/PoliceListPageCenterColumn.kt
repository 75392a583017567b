/*
 * Fills a lazy column from paged alert areas: one placeholder row when the count is zero, one row
 * per paged index otherwise, and a trailing loading row while the next page appends. Each paged
 * row is drawn by PoliceListPageCenterItem through the page's policeItem.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.renrera.alertness.frozen.database.AlertArea

class PoliceListPageCenterColumn(
    private val pagingItems: LazyPagingItems<AlertArea>,
    private val page: PoliceListPage,
    private val viewModel: AlertViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn) {
            // A count of zero covers both an empty source and the time before the first page
            // arrives, so the placeholder shows in both cases.
            if (pagingItems.itemCount == 0) {
                item(
                    contentType = "defaultItem",
                    key = "defaultItem"
                ) {
                    with(PoliceListPageCenterEmptyItem(page)) {
                        Content()
                    }
                }
            }

            items(pagingItems.itemCount) { index ->
                with(PoliceListPageCenterItem(pagingItems, page, viewModel)) {
                    Content(index)
                }
            }

            if (pagingItems.loadState.append == LoadState.Loading)
                item("loadItem", contentType = "loadItem", loadingIndicatorItem)
        }
    }
}
