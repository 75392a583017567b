/*
 * Draws a five-star rating row in one composable. Each star compares the current rating with its
 * own value to pick the filled or unfilled painter, and reports that value when tapped. The caller
 * holds the rating and must pass the new value back for the row to change.
 */
package com.renrera.alertness.frozen.main.rating.ratingbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import animation.AnimationState
import com.renrera.alertness.frozen.main.rating.ratingbar.model.RatingInterval

/**
 * Five stars in a centred row, filled up to [rating]; a tap on a star rates that many stars. Each star is described by
 * its number.
 */
@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    rating: Float,
    starDrawableResIdUnfilled: Painter,
    starDrawableResIdFilled: Painter,
    animationState: AnimationState = AnimationState.Idle,
    ratingInterval: RatingInterval = RatingInterval.Full,
    starsGap: Dp,
    onRatingChanged: (Float) -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(starsGap, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (star in 1..5) {
            // With Full, a star's value is its position, so a rating of 3 fills stars 1 to 3, and
            // a tap on star 4 reports 4f.
            val value = when (ratingInterval) {
                RatingInterval.Full -> star.toFloat()
            }
            Image(
                painter = if (rating >= value) starDrawableResIdFilled else starDrawableResIdUnfilled,
                contentDescription = star.toString(),
                modifier = Modifier.clickable { onRatingChanged(value) }
            )
        }
    }
}
