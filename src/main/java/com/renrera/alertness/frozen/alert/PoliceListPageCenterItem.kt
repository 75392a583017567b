/*
 * Draws one paged row: it reads the AlertArea at the index, sets its latLng from lat and lng, and
 * hands it to the page's policeItem with a click modifier that posts a details event. A null entry
 * is a placeholder for data not loaded yet and draws nothing.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.renrera.alertness.frozen.database.AlertArea
import com.google.android.gms.maps.model.LatLng

class PoliceListPageCenterItem(
    private val pagingItems: LazyPagingItems<AlertArea>,
    private val page: PoliceListPage,
    private val viewModel: AlertViewModel,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // Indexing LazyPagingItems also reports which position is on screen, which is what lets
        // paging fetch further pages.
        val item = pagingItems[index]
        if (item != null) {
            // latLng is rebuilt from the stored lat and lng on each composition of the row.
            item.latLng = LatLng(item.lat, item.lng)
            page.policeItem(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() }, // no ripple
                    indication = null,
                    onClick = PoliceListPageCenterDetailsClick(viewModel,item),
                ),
                info = item,
            )
        }
    }
}
