/*
 * Turns a measured card size into top, bottom and horizontal paddings kept in Compose int states,
 * writing a state only when its value changes.
 */
package com.renrera.alertness.frozen.main

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

import kotlin.math.max
import kotlin.math.roundToInt

class HomeCardPaddingUpdater(
    private val totalStart: Float,
    private val boxTopPadding: MutableIntState,
    private val boxBottomPadding: MutableIntState,
    private val horizontalPadding: MutableIntState
) : ((IntSize) -> Unit) {
    override fun invoke(size: IntSize) {
        val totalWidth = size.width.toFloat()
        // Top is height times about 1/34: a 340 px card gives 10, so bottom becomes 30.
        val boxTopPaddingValue = (size.height * 0.029411765f).roundToInt()
        val boxBottomPaddingValue = boxTopPaddingValue * 3
        // Bottom is written only together with top, because it is derived from it.
        if (boxTopPaddingValue != boxTopPadding.intValue) {
            boxTopPadding.intValue = boxTopPaddingValue
            boxBottomPadding.intValue = boxBottomPaddingValue
        }

        // With totalStart 30 and width 860, 30 minus 20 gives 10.
        val horizontalPaddingValue = (totalStart - totalWidth * 0.023255814f).roundToInt()
        if (horizontalPaddingValue != horizontalPadding.intValue) {
            // A wide card would yield a negative value, so it is held at 0.
            horizontalPadding.intValue = max(horizontalPaddingValue, 0)
        }
    }

}
