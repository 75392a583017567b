/*
 * Wraps ui.BrushLine in a class whose composable invoke passes along the modifier it was built
 * with.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class BrushLineContent(
    private val ui: RingtonesDetailUi,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        ui.BrushLine(modifier = modifier)
    }
}
