/*
 * Suspend pointer-input handler that advances the pager one page per press and calls nextClick
 * once the last list entry is reached.
 */
package com.renrera.alertness.frozen.guide

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.input.pointer.PointerInputScope

class PageTapHandler(private val pageState: PagerState, private val list: List<IntroducePageData>, private val nextClick: (() -> Unit)?) :
    suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onPress = {
                if (pageState.currentPage >= list.size - 1) {
                    nextClick?.invoke()
                } else {
                    pageState.animateScrollToPage(pageState.currentPage + 1)
                }
            }
        )
    }

}
