/*
 * Draws a rounded purple gradient button with a centred text label that shrinks while held and
 * calls onClick when released. A gesture loop sets the press flag, which drives the scale
 * animation, and it calls the latest callback only when the press ends in a lift rather than a
 * cancellation.
 */
package com.renrera.alertness.frozen.composable

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CommonButton(
    modifier: Modifier = Modifier,
    content: String,
    onClick: () -> Unit
) {
    // True while the button is held down; shrinks the button slightly
    var scale by remember { mutableStateOf(false) }
    // Animates smoothly between 1 and 0.92 each time the flag flips, so a press eases the button
    // down to 92% of its size.
    val borderAnimation by animateFloatAsState(
        targetValue = if (scale) 0.92f else 1f,
        label = ""
    )
    // pointerInput(Unit) is never restarted, so its coroutine reads the callback through this
    // state to call the newest onClick.
    val onClickState = rememberUpdatedState(onClick)
    Box(
        modifier = Modifier
            .then(modifier)
            .scale(borderAnimation)
            .pointerInput(Unit) {
                awaitEachGesture {
                    val down = awaitFirstDown()
                    // Marks a new press as consumed so that other pointer handlers see it as
                    // handled.
                    if (down.pressed != down.previousPressed) down.consume()
                    scale = true
                    // Returns null when the gesture is cancelled, for example if the finger leaves
                    // the bounds, so no click fires then.
                    val up = waitForUpOrCancellation()
                    // Clears the flag in both the lift and the cancel case, so the button always
                    // grows back.
                    scale = false
                    if (up != null) {
                        onClickState.value()
                    }
                }
            },
    ) {
        // The 22dp corner radius is half the 44dp height, which makes both ends fully round.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .align(Alignment.Center)
                .background(
                    shape = RoundedCornerShape(size = 22.dp),
                    brush = Brush.horizontalGradient(
                        0f to Color(0xFF6B12FF),
                        1f to Color(0xFF8C00FF),
                    )
                ),
        ) {
            Text(
                text = content,
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }

    }
}
