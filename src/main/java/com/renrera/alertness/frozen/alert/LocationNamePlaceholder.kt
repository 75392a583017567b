/*
 * While the area's title is empty, shows the placeholder text in translucent black at 12 sp. The
 * given content is composed after it in every case.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.renrera.alertness.frozen.database.AlertArea

@Suppress("FunctionName")
internal class LocationNamePlaceholder(private val policeInfo: AlertArea,
                                       private val placeholder: String) {

    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        // policeInfo is fixed at construction, so the placeholder reflects a new title only when
        // an instance is built with the updated area.
        if (policeInfo.title.isEmpty()) Text(
            text = placeholder, color = Color(0x66000000),
            fontSize = 12.sp
        )
        content()
    }
}
