/*
 * Draws one duration option's label, its durationText in white 14sp normal-weight text, centred in
 * a Box.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class DurationItemTextContent(
    private val durationData: DurationData
) {
    @Composable
    operator fun invoke() {
        // The padding on the Text sets the space around the label, 16dp on each side and 5dp above
        // and below; the Box wraps it, so a longer text gives a wider item.
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = durationData.durationText, color = Color.White, fontSize = 14.sp,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 5.dp),
                fontWeight = FontWeight.Normal
            )
        }
    }
}
