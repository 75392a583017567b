/*
 * Row content that draws each type-0 item as a NormalItemWidget with weight 0.33. Each widget's
 * click reports the item's type and index to onClick.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ItemRowWidgetContent(
    private val data: List<MainModel>,
    private val selectIndex: Int,
    private val page: MainPage,
    private val onClick: ((Int, Int) -> Unit)?,
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // Selection compares the bean's own index field, not its list position, which
        // forEachIndexed discards here. For example, selectIndex 2 selects whichever bean has
        // index 2.
        data.forEachIndexed { _, bean ->
            val selected = selectIndex == bean.index
            // Only items of type 0 are shown in this row
            if (bean.type == 0) {
                page.NormalItemWidget(
                    with(scope) { Modifier.weight(0.33f) },
                    selected,
                    bean,
                    ItemRowWidgetClick(onClick, bean),
                )
            }
        }
    }
}
