/*
 * Draws a slider track on a Canvas that fills the width and is TrackHeight dp tall, using fixed
 * inactive and active colours. SeekBarTrackDraw does the painting.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.SliderPositions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class SeekBarTrackContent(
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke(sliderPositions: SliderPositions) {
        val inactiveTrackColor = Color(0x30FFFFFF)
        val activeTrackColor = Color(0xFF00BDAC)
        val drawModifier = modifier
            .fillMaxWidth()
            .height(SliderConstraints.TrackHeight.dp)
        // The drawing function is rebuilt only when the positions or colours change. Color
        // compares by value, so colours created again on each call still match the keys.
        val drawFn = remember(inactiveTrackColor, sliderPositions, activeTrackColor) {
            SeekBarTrackDraw(inactiveTrackColor, sliderPositions, activeTrackColor)
        }
        Canvas(drawModifier, drawFn)
    }
}

private object SliderConstraints {
    const val TrackHeight = 4
}
