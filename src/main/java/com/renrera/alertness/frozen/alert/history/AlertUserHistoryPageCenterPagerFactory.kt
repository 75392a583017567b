/*
 * Gives Paging a new PagingSource that queries alerts by the view model's search text. The text is
 * read on every call, so each new source uses the latest search value.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.paging.PagingSource
import com.renrera.alertness.frozen.database.AlertInfo
import com.renrera.alertness.frozen.database.DatabaseManager

internal class AlertUserHistoryPageCenterPagerFactory(
    private val viewModel: AlertUserHistoryViewModel
) : () -> PagingSource<Int, AlertInfo> {
    override fun invoke(): PagingSource<Int, AlertInfo> {
        return DatabaseManager.instance.value.alertDao().getAlertsByNickName(viewModel.searchText.value)
    }
}
