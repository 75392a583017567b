package com.renrera.alertness.frozen.alert.widget

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

/**
 * Empty composable lambda; invoking it emits no UI.
 */
val numberPickerContentOne = @Composable {

}

/**
 * Same as above: adds nothing to the composition.
 */
val numberPickerContentTwo = @Composable {


}

/**
 * A wheel of [visibleCount] rows that snaps a value into the middle row; [defaultIndex] starts in the
 * middle, and each stop of the wheel reports the value in the middle through [onSelect].
 */
@Composable
fun ListNumberPicker(
    list: List<Pair<Int, String>>,
    defaultIndex: Int,
    visibleCount: Int,
    modifier: Modifier,
    onSelect: (index: Int, value: Pair<Int, String>) -> Unit,
    itemContent: @Composable (Pair<Int, String>) -> Unit,
) {
    // Empty rows above and below let the first and last values reach the middle row.
    val blank = visibleCount / 2
    val state = rememberLazyListState(defaultIndex.coerceAtLeast(0))
    LaunchedEffect(state, list) {
        snapshotFlow { state.isScrollInProgress }.drop(1).filter { !it }.collect {
            if (list.isNotEmpty()) {
                val index = state.firstVisibleItemIndex.coerceIn(0, list.lastIndex)
                onSelect(index, list[index])
            }
        }
    }
    BoxWithConstraints(modifier) {
        val rowHeight = maxHeight / visibleCount
        LazyColumn(Modifier.fillMaxSize(), state, flingBehavior = rememberSnapFlingBehavior(state)) {
            items(blank) { Spacer(Modifier.height(rowHeight)) }
            items(list.size) { Box(Modifier.fillMaxWidth().height(rowHeight)) { itemContent(list[it]) } }
            items(blank) { Spacer(Modifier.height(rowHeight)) }
        }
    }
}
