/*
 * Handles a bottom navigation click: it starts an animated pager scroll to currIndex in the given
 * scope, then logs the item's click and page-show events, skipping either one left empty.
 */
package com.renrera.alertness.frozen.main

import androidx.compose.foundation.pager.PagerState
import analytics.EventLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BottomItemClick(
    private val coroutineScope: CoroutineScope,
    private val item: MainViewModel.MainNavItem,
    private val pagerState: PagerState,
    private val currIndex: Int
) : (() -> Unit) {
    override fun invoke() {
        // launch returns at once, so both events are logged before the scroll animation ends.
        coroutineScope.launch {
            pagerState.animateScrollToPage(currIndex)
        }

        if (item.clickTrackEvent.isNotEmpty()) {
            EventLogger.logEvent(null, item.clickTrackEvent)
        }
        if (item.pageShowTrackEvent.isNotEmpty()) {
            EventLogger.logEvent(null, item.pageShowTrackEvent)
        }
    }
}
