/*
 * Paints an optional drawable across a Compose draw area, for use as a drawBehind block; a null
 * drawable draws nothing.
 */
package com.renrera.alertness.frozen.realtime

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.core.graphics.drawable.updateBounds

internal class DrawableBehind(
    private val bgImage: Drawable?
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        bgImage?.apply {
            // Bounds are reset on every draw to the full area size, cut down to whole pixels, so
            // the image stretches to fill the area.
            updateBounds(
                left = 0, top = 0,
                right = drawScope.size.width.toInt(),
                bottom = drawScope.size.height.toInt()
            )
            draw(drawScope.drawContext.canvas.nativeCanvas)
        }
    }
}
