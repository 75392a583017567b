/*
 * Draws full-screen overlays for the loading, locating, no-network and server-error states, and
 * UIStateView picks one from a UiState value. For SUCCESS, UIStateView draws nothing. For the
 * other states it fills its parent with a light grey backdrop and centres one state view on it.
 * The loading and locating states share LoadingStateView, which differs only by its label and
 * spins its icon through rotateAnim. The two error views share one layout: an image, a message and
 * a pill-shaped retry button that calls the caller's retryClick.
 */
package com.renrera.alertness.frozen.ui.state

import androidx.annotation.StringRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renrera.alertness.frozen.R

/**
 * Shows the spinner and the label for the given string resource, and reuses that string as the
 * image's content description. The caller's modifier is chained after the built-in wrap and 20 dp
 * horizontal padding, so it adds to them rather than replacing them.
 */
@Composable
fun LoadingStateView(modifier: Modifier = Modifier, @StringRes stringRes: Int) {
    Column(
        modifier = Modifier
            .wrapContentSize()
            .padding(horizontal = 20.dp)
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // rotateAnim is read on every animation frame, so the spinner turns one full circle per
        // second while this view stays composed.
        Image(
            painter = painterResource(R.drawable.ic_spinner),
            contentDescription = stringResource(stringRes),
            modifier = Modifier
                .size(48.dp)
                .rotate(rotateAnim()),
        )
        // Color(0xCC000000) is black with alpha 0xCC, which is 204 of 255 or about 80 percent
        // opacity.
        Text(
            text = stringResource(stringRes),
            modifier = Modifier.padding(top = 20.dp),
            color = Color(0xCC000000),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Shown for NO_NETWORK; it fills the width so the centred message can wrap, and a tap on the retry
 * button calls retryClick directly.
 */
@Composable
fun NoNetworkStateView(modifier: Modifier = Modifier, retryClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 20.dp)
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_bad_network),
            contentDescription = "",
            modifier = Modifier.wrapContentSize()
        )
        Text(
            text = stringResource(R.string.tip_network_slow_check),
            modifier = Modifier.padding(top = 11.dp),
            color = Color(0xCC000000),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        // Because padding comes before size, the 38 dp gap sits outside the 128 by 44 dp button,
        // and the background and clickable cover only that inner area. A 22 dp corner radius, half
        // the height, rounds the ends into a pill.
        Box(
            modifier = Modifier
                .padding(top = 38.dp)
                .size(128.dp, 44.dp)
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color(0xFF6B12FF),
                            Color(0xFF8C00FF)
                        )
                    ),
                    shape = RoundedCornerShape(22.dp)
                )
                .clickable { retryClick() }
        ) {
            Text(
                text = stringResource(R.string.retry),
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * 服务器错误显示的View
 */
@Composable
fun ServerErrorStateView(modifier: Modifier = Modifier, retryClick: () -> Unit) {
    // Same layout and button as NoNetworkStateView, differing only in icon and message text, so a
    // change to the button styling has to be made in both places.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 20.dp)
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_no_network),
            contentDescription = "",
            modifier = Modifier.wrapContentSize()
        )
        Text(
            text = stringResource(R.string.tip_server_error),
            modifier = Modifier.padding(top = 11.dp),
            color = Color(0xCC000000),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        Box(
            modifier = Modifier
                .padding(top = 38.dp)
                .size(128.dp, 44.dp)
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color(0xFF6B12FF),
                            Color(0xFF8C00FF)
                        )
                    ),
                    shape = RoundedCornerShape(22.dp)
                )
                .clickable { retryClick() }
        ) {
            Text(
                text = stringResource(R.string.retry),
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Callers place this over their content; passing SUCCESS removes the overlay entirely so that the
 * content shows through.
 */
@Composable
fun UIStateView(modifier: Modifier = Modifier, uiState: UiState, retryClick: () -> Unit) {
    // Returning before the Box means SUCCESS emits no layout at all, not even the grey background.
    if (uiState == UiState.SUCCESS)
        return

    // The caller's modifier comes after fillMaxSize and the background, so extra padding from the
    // caller shrinks only the area where the state view is centred, while the grey backdrop still
    // covers the full size.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF3F4F5))
            .then(modifier),
    ) {
        // Each child gets Modifier.align(Alignment.Center), which is only available inside this
        // BoxScope; any state without a branch, which cannot be SUCCESS here, leaves the grey
        // backdrop empty.
        when (uiState) {
            UiState.LOADING -> {
                com.renrera.alertness.frozen.ui.state.LoadingStateView(
                    Modifier.align(
                        Alignment.Center
                    ),
                    R.string.loading
                )
            }

            // LOCATING reuses the loading layout and only swaps the label to R.string.locating.
            UiState.LOCATING -> com.renrera.alertness.frozen.ui.state.LoadingStateView(
                Modifier.align(
                    Alignment.Center
                ),
                R.string.locating
            )

            UiState.NO_NETWORK -> com.renrera.alertness.frozen.ui.state.NoNetworkStateView(
                Modifier.align(
                    Alignment.Center
                ), retryClick
            )

            UiState.SERVER_ERROR -> com.renrera.alertness.frozen.ui.state.ServerErrorStateView(
                Modifier.align(
                    Alignment.Center
                ), retryClick
            )

            else -> {

            }
        }
    }
}

/**
 * Returns the spinner's current angle in degrees; each caller remembers its own transition, so
 * separate spinners run independently.
 */
@Composable
private fun rotateAnim(): Float {
    // Remembering the transition keeps it alive across recompositions, so it keeps running instead
    // of restarting on every frame.
    val infiniteTransition = rememberInfiniteTransition("loading")
    // 定义旋转角度动画
    val rotationDegrees by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "loading"
    )
    // Linear easing over 1000 ms gives 0.36 degrees per millisecond, so the angle is 90 degrees at
    // 250 ms. Restart jumps from 360 back to 0, which is the same orientation, so the loop has no
    // visible jump.
    return rotationDegrees
}
