/*
 * Builds a splash screen with Compose: a purple vertical gradient, a Lottie logo, a progress bar
 * driven by the view model, and two underlined links. ContentWidget stacks a content column and
 * the LogoLottie overlay in one Box. LogoLottie reports its animation progress back through a
 * callback, and the app name only appears once that progress reaches 1. ProgressBoxWidget reads
 * the view model's progress value and draws a track, a fill and an icon whose position follows the
 * value.
 */
package com.renrera.alertness.frozen.splash

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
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
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.utils.compose.dpToPx

class SplashPage {

    /**
     * The lottieState holder is shared between the column and the LogoLottie callback, so
     * finishing the animation recomposes the column and reveals the title.
     */
    @Preview
    @Composable
    fun ContentWidget(viewModel: SplashViewModel = viewModel()) {
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF6B12FF), Color(0xFFA88DFF))))) {
            var lottieState = remember { mutableFloatStateOf(0f) }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {

                Spacer(Modifier.size((230).dp))

                // The title stays hidden while the animation runs, because only an exact progress
                // of 1f counts as finished.
                if (lottieState.floatValue == 1f)
                    Text(stringResource(R.string.app_name), color = Color.White,fontSize = (32).sp, fontWeight = FontWeight.Bold)


                Spacer(Modifier.weight(1f))

                ProgressBoxWidget(viewModel, modifier = Modifier
                    .fillMaxWidth()
                    .height((74).dp))

                Spacer(Modifier.size((45).dp))

                Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                    // Tapping this link posts Skipped to the view model's events, while the next
                    // link posts Completed; any observer of events tells the two apart only by
                    // this type.
                    Text(stringResource(R.string.permission_agreement),
                            modifier = Modifier.clickable { viewModel.events.value = SplashViewModel.UiEvent.Skipped.instance  },
                            color = Color.White,
                            fontSize = (12).sp, fontWeight = FontWeight.Bold,
                            textDecoration = TextDecoration.Underline)

                    Spacer(Modifier.size((21).dp))

                    Text(stringResource(R.string.private_agreement),
                            modifier = Modifier.clickable { viewModel.events.value = SplashViewModel.UiEvent.Completed.instance  },
                            color = Color.White,
                            fontSize = (12).sp, fontWeight = FontWeight.Bold,
                            textDecoration = TextDecoration.Underline)
                }

                Spacer(Modifier.size((24).dp))
            }

            // LogoLottie is declared after the Column, so it is drawn above the text and the
            // progress bar.
            LogoLottie {
                lottieState.floatValue = it.progress
            }
        }
    }

    /**
     * Plays the splash_bg animation once at half speed. The callback is handed the live animation
     * state rather than a plain number.
     */
    @Composable
    fun LogoLottie(playComplete: (LottieAnimationState) -> Unit) {
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.splash_bg))

        val progress by rememberUpdatedState(animateLottieCompositionAsState(composition.value))
        val isComplete = progress.progress == 1F
        // Keyed on isComplete, the effect runs once on first composition while progress is below
        // 1, then again when it reaches 1. The caller therefore gets an early value and then the
        // final 1f, with no updates in between.
        LaunchedEffect(isComplete) {
            playComplete(progress)
        }

        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {

            Spacer(Modifier.size((150).dp))

            LottieAnimation(composition =  composition.value, modifier = Modifier.size((202).dp),
                    isPlaying = true,
                    speed = 0.5f,
                    iterations = 1,
                    contentScale = ContentScale.Crop)


        }
    }

    /**
     * Positions use the pixel values that dpToPx returns. Everything is aligned vertically against
     * the icon image's height, so the track sits centred on the icon.
     */
    @Composable
    fun ProgressBoxWidget(viewModel: SplashViewModel = viewModel(), modifier: Modifier) {

        val locationImg = ImageBitmap.imageResource(R.drawable.icon_splash)

        // The remember block captures the view model's progress state once; the by delegate then
        // reads its current value on each recomposition.
        val processValue by remember { viewModel.progress }

        val imgWidth = locationImg.width

        val imgHeight = locationImg.height

        val progressHeight = dpToPx((12).dp)
        val widthStrokeWidth = dpToPx((6).dp)

        // The track starts 33dp in from the left and is centred on the icon's height, since its
        // top is (imgHeight minus track height) / 2.
        val offset = Offset(dpToPx((33).dp), (imgHeight - progressHeight) / 2f)
        // The fill starts 2dp further in than the track and is half its height (6dp against 12dp),
        // so it sits inside the track and stays vertically centred.
        val secondOffset = Offset(dpToPx((35).dp), (imgHeight - widthStrokeWidth) / 2f)

        val imgStartBottomCenterX = offset.x - imgWidth / 2

        Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

            Canvas(modifier = Modifier
                .weight(1f)) {

                // The track leaves a 33dp margin on each side. The fill width is 2px narrower,
                // before it is scaled by processValue / 100.
                var canvasWidth = size.width - offset.x * 2
                var progressWidth = size.width - 2 - offset.x * 2

                drawRoundRect(Color(0x4DFFFFFF),
                        cornerRadius = CornerRadius(15f, 15f),
                        topLeft = offset,
                        size = Size(canvasWidth, progressHeight))

                // the progress value runs from 0 to 100
                drawRoundRect(Color.White,
                        cornerRadius = CornerRadius(15f, 15f),
                        topLeft = secondOffset,
                        size = Size((progressWidth * processValue)/100, progressHeight/2))


                // The icon is centred horizontally on the point processValue percent along the
                // track. For example, with a 1000px canvas, 33px margins and processValue 50, that
                // point is 50*934/100 + 33 = 500px, and the image starts half its width earlier.
                drawImage(image = locationImg, topLeft = Offset((processValue * canvasWidth) / 100 + imgStartBottomCenterX, 0f))
            }
        }
    }



}
