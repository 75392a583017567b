/*
 * Paints a slider track into a DrawScope in three layers. A full-width inactive line comes first,
 * then an active segment over activeRange, then the tick marks, coloured by whether they fall
 * inside that range. Every position is a fraction mapped along the horizontal centre line, with
 * start and end swapped for right-to-left layouts.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.compose.material3.SliderPositions
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

internal class SeekBarTrackDraw(
    private val inactiveTrackColor: Color,
    private val sliderPositions: SliderPositions,
    private val activeTrackColor: Color
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        val isRtl = canvas.layoutDirection == LayoutDirection.Rtl
        val sliderStart = Offset(0f, canvas.center.y)
        val sliderEnd = Offset(canvas.size.width, canvas.center.y)
        // In RTL the track begins at the right edge, so every fraction below is measured from
        // there.
        val drawScopeStart = if (isRtl) sliderEnd else sliderStart
        val drawScopeEnd = if (isRtl) sliderStart else sliderEnd
        val trackStrokeWidth = with(canvas) { 4.dp.toPx() }
        canvas.drawLine(
            inactiveTrackColor,
            drawScopeStart,
            drawScopeEnd,
            trackStrokeWidth,
            StrokeCap.Round
        )
        // With width 200 and activeRange 0..0.25, the active segment runs from x 0 to 50 in LTR.
        // In RTL it runs from 200 to 150, because the span (0 - 200) is negative.
        val sliderValueEnd =
            Offset(
                drawScopeStart.x +
                    (drawScopeEnd.x - drawScopeStart.x) * sliderPositions.activeRange.endInclusive,
                canvas.center.y
            )

        val sliderValueStart =
            Offset(
                drawScopeStart.x +
                    (drawScopeEnd.x - drawScopeStart.x) * sliderPositions.activeRange.start,
                canvas.center.y
            )

        canvas.drawLine(
            activeTrackColor,
            sliderValueStart,
            sliderValueEnd,
            trackStrokeWidth,
            StrokeCap.Round
        )
        // Ticks outside the active range are drawn in the inactive colour
        sliderPositions.tickFractions
            .groupBy {
                // Splits the ticks into at most two lists. A tick exactly on either end of the
                // range counts as inside and gets the active colour.
                it > sliderPositions.activeRange.endInclusive ||
                    it < sliderPositions.activeRange.start
            }
            .forEach { (outsideFraction, list) ->
                canvas.drawPoints(
                    list.map {
                        // lerp gives the x at that fraction between the direction-aware ends, and
                        // the y stays on the centre line.
                        Offset(lerp(drawScopeStart, drawScopeEnd, it).x, canvas.center.y)
                    },
                    PointMode.Points,
                    (if (outsideFraction) inactiveTrackColor else activeTrackColor),
                    0.0f,
                    StrokeCap.Round
                )
            }
    }
}
