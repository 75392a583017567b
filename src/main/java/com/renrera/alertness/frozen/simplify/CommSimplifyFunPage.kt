/*
 * Builds a Compose screen on a purple gradient: a Lottie logo animation stacked over a column that
 * holds a heading, a footer note and a drawn progress bar. LogoLottie passes its animation state
 * back through a callback, and ContentWidget stores that progress in local state so the heading
 * appears once it reaches exactly 1. ProgressBoxWidget reads a progress value from the activity,
 * treats it as a percentage of 100, and draws a translucent track, a white fill and a marker image
 * placed at the fill point.
 */
package com.renrera.alertness.frozen.simplify

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.utils.compose.dpToPx

// User Interface
class CommSimplifyFunPage {

    @Preview
    @Composable
    fun ContentWidget(activity: CommSimplifyFunActivity = CommSimplifyFunActivity()) {
        // Box stacks its children, so LogoLottie, placed after the Column, draws on top of it
        // across the full screen.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFF6B12FF),
                            Color(0xFFA88DFF),
                        )
                    )
                )
        ) {

            // 静止进度
            var pro by remember { mutableFloatStateOf(0f) }
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Spacer(modifier = Modifier.size(230.dp))

                // Exact float equality: the heading shows only after the LogoLottie callback has
                // stored a progress of 1, and stays hidden for every earlier value.
                if (pro == 1f) {
                    Text(
                        text = stringResource(id = R.string.comm_description_01),
                        fontSize = 32.sp,
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                }

                // The weighted spacer takes all leftover height, pushing the footer text and the
                // progress bar toward the bottom, just above the fixed 100dp gap.
                Spacer(modifier = Modifier.weight(1.0f))

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 36.dp)
                        .padding(bottom = 16.dp),
                    text = stringResource(id = R.string.comm_simplify_01),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    color = Color.White
                )

                // 进度条
                ProgressBoxWidget(
                    activity,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(74.dp)
                )

                Spacer(modifier = Modifier.size(100.dp))
            }

            LogoLottie { pro = it.progress }
        }
    }

    @Composable
    fun LogoLottie(playComplete: (LottieAnimationState) -> Unit) {

        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.comm_simplify_lo))
        // This state is tracked apart from LottieAnimation's own playback below. The effect is
        // keyed on a boolean, so it runs once on first composition while the key is false and
        // again when progress reaches 1. As a result, playComplete is called both at the start and
        // at completion.
        val progress by rememberUpdatedState(animateLottieCompositionAsState(composition))

        // 播放完毕调用
        LaunchedEffect(progress.progress == 1.0f) { playComplete(progress) }

        // The 150dp top gap places the 202dp animation over the empty space above the heading in
        // ContentWidget's column.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.size(150.dp))

            // 动画
            LottieAnimation(
                composition = composition,
                modifier = Modifier.size(202.dp),
                isPlaying = true,
                speed = 0.5f,
                iterations = 1,
                contentScale = ContentScale.Crop
            )
        }
    }

    /**
     * Draws the track, the fill and the marker on one canvas. Fill and marker scale with
     * processValue divided by 100, so 0 is empty and 100 spans the track's full width.
     */
    @Composable
    fun ProgressBoxWidget(
        activity: CommSimplifyFunActivity = CommSimplifyFunActivity(),
        modifier: Modifier
    ) {

        val locationImg = ImageBitmap.imageResource(R.drawable.box_clicp_icon)
        // The state object is remembered on first composition, so a different object returned
        // later by activity.progress is not picked up; its value is read through the delegate.
        val processValue by remember { activity.progress }

        val w = locationImg.width
        val h = locationImg.height
        val progressHeight = dpToPx(value = 12.dp)
        val secondProgressHeight = dpToPx(value = 6.dp)
        // Both bars are centred on the image height h, not the canvas height, so the marker drawn
        // at y = 0 overlaps them vertically; the track is inset 33dp on each side.
        val offset = Offset(
            x = dpToPx(value = 33.dp),
            y = (h - progressHeight) / 2f
        )
        // The fill starts 2dp further right and is half as tall as the track (6dp), so it sits
        // inside the track.
        val secondOffset = Offset(
            x = dpToPx(value = 35.dp),
            y = (h - secondProgressHeight) / 2f
        )
        // Subtracting half the image width centres the marker on the fill point. For example, with
        // a canvas width of 1000px, offset.x of 100px, w of 60 and processValue of 50, the result
        // is 50 × 800 / 100 + 100 − 30 = 470, so the image centre lands at 500, the track
        // midpoint.
        val imgStartBottomCenterX = offset.x - (w / 2)

        Row(
            modifier = modifier,
        ) {

            // With the same numbers, the fill width is 50 × (1000 − 2 − 200) / 100 = 399px,
            // against an 800px track.
            Canvas(
                modifier = Modifier
                    .weight(weight = 1.0f),
                onDraw = {
                    drawRoundRect(
                        color = Color(0x4DFFFFFF),
                        topLeft = offset,
                        size = Size(
                            width = size.width - (offset.x * 2),
                            height = progressHeight
                        ),
                        cornerRadius = CornerRadius(x = 15.0f, y = 15.0f)
                    )
                    drawRoundRect(
                        color = Color.White,
                        topLeft = secondOffset,
                        size = Size(
                            width = processValue * (size.width - 2f - (offset.x * 2)) / 100,
                            height = progressHeight / 2f
                        ),
                        cornerRadius = CornerRadius(x = 15.0f, y = 15.0f)
                    )
                    drawImage(
                        locationImg,
                        topLeft = Offset(
                            processValue * (size.width - (offset.x * 2)) / 100 + imgStartBottomCenterX,
                            y = 0f
                        )
                    )
                }
            )
        }
    }

}
