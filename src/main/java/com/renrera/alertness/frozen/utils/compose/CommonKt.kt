/*
 * Compose modifier helpers that paint an Android Drawable behind content, stretched to the full
 * layout size on every draw, plus dp and px conversions. drawNinePathDrawable loads the drawable
 * once per resource id inside a composed modifier. The Context overload of cardBackground loads it
 * on every call and adds padding inside the background. The conversions read LocalDensity, so they
 * only work during composition.
 */
package com.renrera.alertness.frozen.utils.compose

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.updateBounds
import com.renrera.alertness.frozen.R

fun Modifier.drawNinePathDrawable(@DrawableRes resId: Int): Modifier {
    return composed {
        val context = LocalContext.current
        // remember keyed on resId reloads only when the id changes. If the drawable is null,
        // nothing is drawn.
        val drawable: Drawable? = remember(resId) {
            ContextCompat.getDrawable(context, resId)
        }
        var newModifier: Modifier = this
        drawable?.let {
            newModifier = newModifier.drawBehind {
                // Bounds are reset on each draw so the drawable follows size changes, and toInt
                // truncates fractional sizes.
                it.updateBounds(
                    left = 0,
                    top = 0,
                    right = size.width.toInt(),
                    bottom = size.height.toInt(),
                )
                it.draw(drawContext.canvas.nativeCanvas)
            }
        }
        return@composed newModifier
    }
}

fun Modifier.cardBackground(context: Context): Modifier {
    val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.card_background)
    return this.then(
        Modifier.drawBehind {
            drawable?.let {
                it.updateBounds(
                    left = 0,
                    top = 0,
                    right = size.width.toInt(),
                    bottom = size.height.toInt(),
                )
                it.draw(drawContext.canvas.nativeCanvas)
            } }
            .padding(vertical = 9.dp, horizontal = 6.dp)
    )
}

/** A card background drawn from the given drawable. */
fun Modifier.cardBackground(@DrawableRes resId: Int): Modifier = drawNinePathDrawable(resId)

@Composable
fun Dp.dpToPx(): Float = with(LocalDensity.current) { toPx() }

@Composable
@JvmName("dpValueToPx")
fun dpToPx(value: Dp): Float = value.dpToPx()

@Composable
fun Int.pxToDp() = with(LocalDensity.current) { toDp() }
