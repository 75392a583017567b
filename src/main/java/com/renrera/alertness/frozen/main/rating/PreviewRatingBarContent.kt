/*
 * Renders RatingContent for an IDE preview, anchored to the bottom of a full-size box, using a
 * fresh rating state and a display flag that starts as true.
 */
package com.renrera.alertness.frozen.main.rating

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview("preview")
@Composable
private fun PreviewRatingBar() {

    val state = rememberRatingDialogState()
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Made without remember, so each recomposition creates a new flag set to true.
        val isShowed = mutableStateOf(true)
        RatingContent(state, isShowed)
    }
}
