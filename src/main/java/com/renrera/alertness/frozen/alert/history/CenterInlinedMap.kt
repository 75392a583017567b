/*
 * Wraps a paged alert flow so that every PagingData it collects is passed on with each AlertInfo
 * item transformed to carry a relative time string.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.paging.PagingData
import androidx.paging.map
import com.renrera.alertness.frozen.database.AlertInfo
import com.renrera.alertness.frozen.utils.formatRelativeTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CenterInlinedMap constructor(
    private val upstream: Flow<PagingData<AlertInfo>>
): Flow<PagingData<AlertInfo>> {
    override suspend fun collect(collector: FlowCollector<PagingData<AlertInfo>>) {
        return upstream.collect(object: FlowCollector<PagingData<AlertInfo>>{
            override suspend fun emit(value: PagingData<AlertInfo>) {
                // PagingData.map is lazy, so each item's alertTime is formatted as its page loads,
                // and the result goes to copyWithTimeStr along with the item.
                return collector.emit(value.map {
                    return@map AlertInfo.copyWithTimeStr(it, formatRelativeTime(it.alertTime))
                })
            }
        })
    }
}
