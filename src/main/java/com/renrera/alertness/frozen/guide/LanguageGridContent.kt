/*
 * Builds the language grid as a lambda over LazyGridScope: one cell per languageList entry, drawn
 * by page.gridItem with a flag for whether its index equals selectedIndex.
 */
package com.renrera.alertness.frozen.guide

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class LanguageGridContent(
    private val languageList: SnapshotStateList<GuidePageData>,
    private val selectedIndex: MutableIntState,
    private val page: LanguageGuidePage
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGridScope: LazyGridScope) {
        lazyGridScope.run {
            items(languageList.size) { index ->
                languageList[index].run {
                    page.gridItem(this, selectedIndex.intValue == index) {
                        // Writing the shared int state makes every cell that read intValue
                        // recompose, moving the highlight to the tapped cell.
                        selectedIndex.intValue = index
                    }
                }
            }
        }
    }
}
