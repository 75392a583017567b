/*
 * Forwards a modifier and an enable flag to ui.DurationSelectView from a composable invoke.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class DurationSelectCall(
    private val ui: RingtonesDetailUi,
    private val modifier: Modifier,
    private val enable: Boolean
) {
    @Composable
    operator fun invoke() {
        ui.DurationSelectView(modifier, enable)
    }
}
