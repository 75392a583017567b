/*
 * Suspending block that jumps the content scroll state to offset 0 at once, without animation.
 */
package com.renrera.alertness.frozen.main

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class ScrollToTop(
    private val contentScrollState: ScrollState
) : (suspend (CoroutineScope) -> Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
        contentScrollState.scrollTo(0)
    }
}
