/*
 * Supplies a new PagingSource whenever the pager asks for one, querying alerts between the view
 * model's lastQueryTime and lastLoadTime as read at that moment, so changed bounds apply only once
 * a new source is created.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.paging.PagingSource
import com.renrera.alertness.frozen.database.AlertInfo
import com.renrera.alertness.frozen.database.DatabaseManager

class CenterPagerFactory constructor(
    private val viewModel: AlertHistoryViewModel,
): () -> PagingSource<Int, AlertInfo> {
    override fun invoke(): PagingSource<Int, AlertInfo> {
        val lastQueryTime = viewModel.lastQueryTime
        val lastLoadTime = viewModel.lastLoadTime
        return DatabaseManager.instance.value
            .alertDao().getAlertsBetween(lastQueryTime, lastLoadTime)
    }
}
