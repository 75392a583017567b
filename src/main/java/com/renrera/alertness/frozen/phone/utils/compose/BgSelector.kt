/*
 * Holds two color-and-shape pairs, one named press and one named cancel.
 */
package com.renrera.alertness.frozen.phone.utils.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

data class BgSelector(val press: ModifierBg, val cancel: ModifierBg) {
    data class ModifierBg(
        val color: Color, val shape: Shape
    )
}
