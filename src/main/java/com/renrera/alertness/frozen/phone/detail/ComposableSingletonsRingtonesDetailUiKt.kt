/*
 * Supplies a composable lambda that draws a slider thumb from two stacked Box layers and takes the
 * slider's SliderPositions as its parameter.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SliderPositions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Slider thumb: a white dot centred inside a slightly larger dark circle.
internal val sliderThumb: @Composable (SliderPositions) -> Unit = { sliderPositions ->
    Box(
        modifier = Modifier
            .size(24.dp)
            .background(Color(0xFF02334F), RoundedCornerShape(100.dp)),
        contentAlignment = Alignment.Center
    ) {
        // At 20dp, centred inside the 24dp outer box, this leaves a 2dp dark ring on every side;
        // the 100dp corner radius is more than half of either size, so both layers round into full
        // circles.
        Box(
            modifier = Modifier
                .size(20.dp)
                .background(Color(0xFFFFFFFF), RoundedCornerShape(100.dp))
        )
    }
}
