/*
 * Shows a modal loading dialog, a spinning icon above a label, while the caller's Boolean state is
 * true. LoadingDialog returns early and composes nothing while that state is false. Otherwise it
 * opens a Dialog whose dismiss request writes false back into the same state, so the caller sees
 * the close. The spinning comes from rotateAnim, which drives an infinite transition and rotates
 * the icon by the current angle.
 */
package com.renrera.alertness.frozen.dialog

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.renrera.alertness.frozen.R

/**
 * Turning off the platform default width lets the dialog size itself to its wrapped content.
 */
val defaultProperties = DialogProperties(
    usePlatformDefaultWidth = false
)

@Composable
fun LoadingDialog(
    state: MutableState<Boolean>,
    properties: DialogProperties = defaultProperties
) {

    // Keeps the state object passed on first composition.
    var show by remember { state }

    // Remembered so Dialog gets the same lambda on every recomposition; calling it sets the
    // caller's state to false, and the next composition takes the early return.
    val dismiss = remember {
        { show = false }
    }

    // Reading show here subscribes this composable to the state, so setting it true again later
    // reopens the dialog.
    if (!show) {
        return
    }

    // With the default properties, a back press or a tap outside the content calls dismiss.
    Dialog(
        onDismissRequest = dismiss,
        properties = properties
    ) {

        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 20.dp),
           horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_loading),
                contentDescription = stringResource(id = R.string.loading),
                modifier = Modifier
                    .size(48.dp)
                    .rotateAnim()
            )
            Text(
                text = stringResource(id = R.string.loading),
                modifier = Modifier.padding(top = 11.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

}

// Rotates the element endlessly, one full turn per second.
@Composable
fun Modifier.rotateAnim(): Modifier {
    // Remembered, so the animation keeps running across recompositions instead of starting over.
    val infiniteTransition = rememberInfiniteTransition(label = "loading")
    // With linear easing the angle grows steadily, so at 500 ms it is 359 × 0.5 = 179.5 degrees;
    // Restart then jumps from 359 back to 0.
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 359f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "loading"
    )
    // The angle is read here during composition, so each animation frame recomposes the composable
    // that applies this modifier.
    return rotate(angle)
}
