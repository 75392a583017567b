/*
 * Draws a row of rounded page-indicator bars for a PagerState, moving width from the current bar
 * to the next as the pager scrolls. Each invocation walks the count bars left to right and
 * accumulates an x position. It reads the pager's page and offset fraction fresh on every call, so
 * a redraw mid-scroll shows the blend at that moment.
 */
package com.renrera.alertness.frozen.guide

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.renrera.alertness.frozen.ui.theme.ThemeColors

class IndicatorDrawer(
    private val count: Int,
    private val pageState: PagerState,
    private val activeDotWidth: Float,
    private val dotWidth: Float,
    private val page: IntroducePage,
    private val dotHeight: Float,
    private val radius: CornerRadius,
    private val spacing: Float
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val centerY = scope.center.y
        var prevWidth = 0f
        // prevWidth holds the left edge of the next bar; it grows by each bar's drawn width plus
        // spacing, so a widened bar pushes later ones right.
        repeat(count) { index ->
            val currentPagePosition: Float = pageState.currentPage + pageState.currentPageOffsetFraction
            val current: Int = currentPagePosition.toInt()

            val process = activeDotWidth - dotWidth
            // The fraction of the way to the next page scales the extra width. Example:
            // activeDotWidth 26, dotWidth 14 and position 1.25 give process 12 and currentProcess
            // 3, so bar 1 is 23 wide and bar 2 is 17, and their sum stays 40.
            val currentProcess = process * (currentPagePosition % 1)


            // The current dot shrinks while the next one (or the first, when scrolling past the last page) grows
            val dotWidth = when {
                // Inside this when, dotWidth still names the constructor property; the local of
                // the same name only applies after its declaration.
                index == current -> {
                    activeDotWidth - currentProcess
                }

                index == current + 1 -> dotWidth + currentProcess
                // Past the last page the position exceeds count - 1, so bar 0 takes the growing
                // share, because there is no bar at index count.
                index == 0 && currentPagePosition > count - 1 -> dotWidth + currentProcess

                else -> dotWidth
            }
            // Colour ignores the width blend: both the settled page and the scroll target get the
            // accent colour, so two bars can be highlighted mid-scroll.
            val isActive: Boolean = pageState.currentPage == index || pageState.targetPage == index
            val rect = RoundRect(
                left = prevWidth,
                top = centerY - dotHeight / 2,
                right = prevWidth + dotWidth,
                bottom = centerY + dotHeight / 2,
                cornerRadius = radius
            )
            val path = Path()
            path.addRoundRect(rect)
            if (isActive) scope.drawPath(path, Color(0xFF7C09FF))
            else scope.drawPath(path, ThemeColors.Black10)
            // Advances by the local, blended width, not by the constructor's dotWidth.
            prevWidth += spacing + dotWidth
        }
    }
}
