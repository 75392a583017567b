/*
 * Runs the click callback as soon as a press begins, ignoring the press scope and offset, without
 * waiting for release.
 */
package com.renrera.alertness.frozen.guide

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset

class GridItemPressCheck(private val checkClick: () -> Unit) {

    suspend fun invoke(scope: PressGestureScope, offset: Offset) {
        this@GridItemPressCheck.checkClick()
    }
}
