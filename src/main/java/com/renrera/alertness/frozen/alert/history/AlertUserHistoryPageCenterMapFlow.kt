/*
 * Wraps an upstream flow of paging data so that each emitted PagingData comes out with every alert
 * replaced by a copy that also holds its relative-time text. Each collect starts a new upstream
 * collection.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.paging.PagingData
import androidx.paging.map
import com.renrera.alertness.frozen.database.AlertInfo
import com.renrera.alertness.frozen.utils.formatRelativeTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each page of alerts to a copy carrying the formatted alert time.
 */
class AlertUserHistoryPageCenterMapFlow(
    private val upstream: Flow<PagingData<AlertInfo>>,
) : Flow<PagingData<AlertInfo>> {

    /**
     * The text is computed when an item passes through this mapping, not when it is drawn, so it
     * stays fixed until the data is emitted again.
     */
    private fun transform(value: PagingData<AlertInfo>): PagingData<AlertInfo> {
        return value.map {
            AlertInfo.copyWithTimeStr(it, formatRelativeTime(it.alertTime))
        }
    }

    override suspend fun collect(collector: FlowCollector<PagingData<AlertInfo>>) =
        upstream.collect {
            collector.emit(transform(it))
        }

}
