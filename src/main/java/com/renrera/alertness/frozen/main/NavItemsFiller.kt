/*
 * Suspending block that resets navItems to two bottom navigation entries, home then me, each with
 * a label, normal and selected icons, and tracking event names.
 */
package com.renrera.alertness.frozen.main

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.renrera.alertness.frozen.R
import kotlinx.coroutines.CoroutineScope

class NavItemsFiller(
    private val model: MainViewModel,
    private val navItems: SnapshotStateList<MainViewModel.MainNavItem>
): (suspend (CoroutineScope) -> Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
        // Clearing first keeps repeated runs from doubling the entries.
        navItems.clear()
        // The home entry has empty event names, so BottomItemClick logs nothing for it, while the
        // me entry logs both its click and page-show events.
        navItems.addAll(
            listOf(
                MainViewModel.MainNavItem(
                    contentResId = R.string.home,
                    normalDrawableResId = R.drawable.shield_line,
                    selectedDrawableResId = R.drawable.shield_line_selected,
                    clickTrackEvent = "",
                    pageShowTrackEvent = ""
                ),
                MainViewModel.MainNavItem(
                    contentResId = R.string.me,
                    normalDrawableResId = R.drawable.me_tab_off,
                    selectedDrawableResId = R.drawable.me_tab_on,
                    clickTrackEvent = "event_me_click",
                    pageShowTrackEvent = "event_me_page_show"
                )
            )
        )
    }
}
