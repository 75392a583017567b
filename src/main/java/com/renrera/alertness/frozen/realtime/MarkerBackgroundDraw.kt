/*
 * Draws an optional drawable behind content, stretched to the draw scope's full size and painted
 * straight onto the platform canvas.
 */
package com.renrera.alertness.frozen.realtime

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.updateBounds

class MarkerBackgroundDraw(
    private val bgLocationImage: Drawable?,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawBehind: DrawScope) {
        // A null drawable draws nothing.
        bgLocationImage?.apply {
            drawBehind.apply {
                // With a 0.dp inset the bounds match the scope exactly. An inset of 4 px on a
                // 100×50 area would give bounds -4,-4,104,54.
                val sizeBox = 0.dp
                val sizeBoxInt = sizeBox.roundToPx()
                updateBounds(
                    -sizeBoxInt,
                    -sizeBoxInt,
                    drawBehind.size.width.toInt() + sizeBoxInt,
                    drawBehind.size.height.toInt() + sizeBoxInt
                )
                draw(drawBehind.drawContext.canvas.nativeCanvas)
            }
        }
    }
}
