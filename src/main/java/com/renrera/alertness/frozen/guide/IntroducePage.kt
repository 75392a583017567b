package com.renrera.alertness.frozen.guide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun topBackgroundWidget() {
    // A fixed 240dp full-width band with a vertical gradient, first colour at the top and second
    // at the bottom. It holds no content.
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(240.dp)
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xFFD2D3FF),
                        Color(0xFFF3F4F5)
                    )
                )
            )
    )
}
