/*
 * Sizes an optional drawable to the Compose draw scope and paints it on the underlying Android
 * canvas as a full background.
 */
package com.renrera.alertness.frozen.realtime

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.core.graphics.drawable.updateBounds

fun drawBehindBackgroundAlt(
    bgImage: Drawable?,
    drawScope: DrawScope
) {
    bgImage?.let {
        // A null drawable draws nothing; otherwise bounds are reset on every draw, truncating
        // fractions, e.g. 1079.6 becomes 1079.
        bgImage.updateBounds(
            left = 0,
            top = 0,
            right = drawScope.size.width.toInt(),
            bottom = drawScope.size.height.toInt()
        ).run {
            bgImage.draw(drawScope.drawContext.canvas.nativeCanvas)
        }
    }
}
