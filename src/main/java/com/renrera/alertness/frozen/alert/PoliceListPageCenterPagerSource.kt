/*
 * Factory for the pager: each call returns a new paging source from the alert-area DAO of the
 * shared database instance, because a PagingSource cannot be reused after it is invalidated.
 */
package com.renrera.alertness.frozen.alert

import androidx.paging.PagingSource
import com.renrera.alertness.frozen.database.AlertArea
import com.renrera.alertness.frozen.database.DatabaseManager

class PoliceListPageCenterPagerSource : () -> PagingSource<Int, AlertArea>{
    override fun invoke(): PagingSource<Int, AlertArea> {
        return DatabaseManager.instance.value.alertAreaDao().getAllPaged()
    }
}
