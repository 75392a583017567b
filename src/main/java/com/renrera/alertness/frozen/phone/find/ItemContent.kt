/*
 * Draws one selectable item: a spacer, a clickable icon surface, a second spacer and a centred
 * title. Each is tagged with a layoutId that the surrounding layout uses to place it. Selected
 * items get a 20.5 dp rounded shape with a 3 dp accent border, while unselected ones use a plain
 * rectangle with no border.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renrera.alertness.frozen.phone.ui.theme.ThemeColors

internal class ItemContent(
    private val page: MainPage,
    private val isSelect: Boolean,
    private val model: MainModel,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Spacer(modifier = Modifier.layoutId("itemVertical1Space").height(12.dp))
        // Clicks pass through an 800 ms ClickGate on the remembered page.frameTime state. If the
        // last forwarded click was at 10000, a click at 10500 is dropped and one at 10800 runs
        // onClick. Items given the same state throttle one another.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .layoutId("itemIcon")
                .clickable(
                    enabled = true,
                    onClick = ClickGate(800, remember { page.frameTime }, onClick)
                ),
            shape = if (isSelect) RoundedCornerShape(20.5.dp) else RectangleShape,
            color = Color.Transparent,
            border = if (isSelect) BorderStroke(width = 3.dp, color = ThemeColors.accentOrange) else null,
            content = { ModelIcon(model = model)() }
        )
        Spacer(modifier = Modifier.layoutId("itemVertical2Space").height(8.dp))
        // The title is white when selected and ThemeColors.whiteAlpha80 otherwise. It is centred
        // and cut with an ellipsis after two lines.
        Text(
            modifier = Modifier.layoutId("itemTitle"),
            text = stringResource(id = model.titleRes),
            color = if (isSelect) Color.White else ThemeColors.whiteAlpha80,
            fontSize = 13.sp,
            lineHeight = 13.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
