package com.renrera.alertness.frozen.guide

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class GridItemTapDetector(private val checkClick: () -> Unit) {

    /**
     * Never returns normally, because detectTapGestures keeps listening until the pointer-input
     * coroutine is cancelled.
     */
    suspend fun invoke(scope: PointerInputScope) {
        val pressCheck = GridItemPressCheck(this@GridItemTapDetector.checkClick)
        // The click fires as soon as the item is pressed
        scope.detectTapGestures(
            onPress = { pressCheck.invoke(this, it) }
        )
    }
}
