/*
 * Builds the rows of the alert history lazy list when invoked with a LazyListScope. It adds a
 * fixed placeholder row when isShowEmptyState is true, then one row per paged alert, then a
 * spinner row while the next page is appended. Tapping a loaded row sets the view model's uiState
 * to the details state for that alert's nick name.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.renrera.alertness.frozen.alert.history.AlertHistoryViewModel.AlertHistoryState
import com.renrera.alertness.frozen.database.AlertInfo

class CenterLazyColumnContent constructor(
    private val defaultNickName: String,
    private val defaultAddress: String,
    private val defaultTime: String,
    private val lazyPagingItems: LazyPagingItems<AlertInfo>,
    private val isShowEmptyState: MutableState<Boolean>,
    private val page: AlertHistoryPage,
    private val viewModel: AlertHistoryViewModel,
): (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The placeholder is built from the constructor defaults and marked safe, and it sits
        // above any paged rows rather than replacing them.
        if (isShowEmptyState.value) {
            val info = AlertInfo().apply {
                isSafe = true
                nickName = defaultNickName
                locationAddress = defaultAddress
                timeStr = defaultTime
            }
            lazyColumn.item { // 固定在列表的第1项
                page.PoliceItem(info = info)
            }
        }

        lazyColumn.items(lazyPagingItems.itemCount) { index ->
            val item = lazyPagingItems[index]
            if (item != null) {
                // The interaction source is remembered per row so it survives recomposition, and
                // indication is null so taps show no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                page.PoliceItem(modifier = Modifier.clickable(interactionSource = interactionSource,
                    indication = null, onClick = {
                        viewModel.uiState.value = AlertHistoryState.Details(item.nickName)
                    }), info = item)
            }
        }

        // Only the append state is checked, so refresh or prepend loading shows no spinner.
        if (lazyPagingItems.loadState.append == LoadState.Loading) {
            lazyColumn.item(key = "loadItem",
                contentType = "loadItem",) {
                // Shown while the next page is loading
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
