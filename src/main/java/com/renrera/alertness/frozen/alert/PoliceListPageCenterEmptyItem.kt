/*
 * Draws the list's placeholder row through the page's policeItem, passing a new AlertArea that is
 * marked safe, titled with the safe_area string and given an empty address.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.database.AlertArea

class PoliceListPageCenterEmptyItem(private val page: PoliceListPage) {

    @Composable
    fun LazyItemScope.Content(){
        page.policeItem(
            info = AlertArea().apply {
                isSafe = true
                title = stringResource(R.string.safe_area)
                locationAddress = ""
            },
        )
    }
}
