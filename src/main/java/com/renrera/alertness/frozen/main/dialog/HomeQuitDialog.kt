/*
 * Draws the exit confirmation dialog: a title, two pill-shaped buttons and an express ad area, all
 * inside a rounded white Compose Dialog. Visibility lives in the MutableState passed as isShow.
 * The quick button, the give-up button and a dismiss request all set it to false, after which the
 * composable returns early and the dialog leaves composition. The quick button calls onQuickClick,
 * while the give-up button and a dismiss request both call onDismiss. Outside preview mode, a show
 * event is logged through EventLogger.
 */
package com.renrera.alertness.frozen.main.dialog

import analytics.EventLogger
import android.app.Activity
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.ads.compose.CommonBigExpressLoading
import com.renrera.alertness.frozen.ads.compose.ExpressAdViewScaffold
import com.renrera.alertness.frozen.ads.compose.rememberExpressAdsInner
import com.renrera.alertness.frozen.utils.compose.NoRippleIndication

/**
 * Kept as one top-level lambda so ExpressAdViewScaffold gets the same instance on every
 * recomposition; its only content is CommonBigExpressLoading.
 */
val homeQuitDialogContent: @Composable () -> Unit = {
    CommonBigExpressLoading()
}

@Preview(widthDp = 360, heightDp = 640)
@Composable
fun showHomeQuitDialog(
    activity: Activity = Activity(),
    isShow: MutableState<Boolean> = mutableStateOf(true),
    onQuickClick : () ->  Unit = {},
    onDismiss: () -> Unit = {},
) {

    // remember keeps the first isShow instance passed in, so a different MutableState passed on a
    // later recomposition is ignored; the caller needs to keep one state object for the dialog's
    // lifetime.
    val showStatus = remember { isShow }
    if (!showStatus.value) {
        return
    }

    // Skipped in the preview. Otherwise the event is logged once each time the dialog is shown.
    if (!LocalInspectionMode.current) {
        val context = LocalContext.current
        LaunchedEffect(Unit) {
            EventLogger.logEvent(context, "event_exit_the_app_page_show")
        }
    }
    val shape = RoundedCornerShape(16.dp)
    // On a back press or an outside tap, onDismiss runs before the state is cleared, the reverse
    // of the order the give-up button uses below.
    Dialog(
        onDismissRequest = {
            onDismiss()
            showStatus.value = false
        },
        properties = DialogProperties(usePlatformDefaultWidth = true),
    ) {
        // Clipping after the background keeps the children, the ad area included, inside the 16 dp
        // rounded corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, shape)
                .clip(shape),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.give_me_a_quick_reward),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .padding(horizontal = 20.dp),
                color = Color(0xCC000000),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(28.dp))

            // clickable inside this block picks up NoRippleIndication through LocalIndication
            // instead of the default indication.
            CompositionLocalProvider(LocalIndication provides NoRippleIndication) {
                // Each button takes weight 1 of the row's width minus the 19 dp spacer, with its 8
                // dp outer margin inside that share. For a 300 dp inner width, each share is 140.5
                // dp and each visible button 132.5 dp. No vertical alignment is set, so the 44 dp
                // buttons sit at the top of the 72 dp row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(6.dp)
                        .height(72.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    val margin =8.dp
                    val height = 44.dp
                    // Half of the 44 dp button height, which gives both buttons fully rounded
                    // ends.
                    val cornerRadius = 22.dp
                    Box(
                        modifier = Modifier
                            .padding(start = margin)
                            .weight(1f)
                            .height(height)
                            .background(Color(0xFFD7E0FF), RoundedCornerShape(cornerRadius))
                            .clickable {
                                showStatus.value = false
                                onQuickClick()
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = stringResource(R.string.quick_earn_coin),
                            color = Color(0xFF2E5EFF),
                            fontSize = 16.sp
                        )
                    }
                    Spacer(modifier = Modifier.width(19.dp))
                    // An endX of positive infinity stretches the gradient across the full width of
                    // the box it fills.
                    Box(
                        modifier = Modifier
                            .padding(end = margin)
                            .height(height)
                            .weight(1f)
                            .background(
                                Brush.horizontalGradient(
                                    colors = listOf(
                                        Color(0xFF6B12FF),
                                        Color(0xFF8C00FF),
                                    ),
                                    startX = 0.0f,
                                    endX = Float.POSITIVE_INFINITY,
                                ), RoundedCornerShape(cornerRadius)
                            )
                            .clickable {
                                showStatus.value = false
                                onDismiss()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.label_give_up),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            // Called inside the dialog content, so it runs only while the dialog is shown; both
            // string arguments carry the same value.
            val expressAds = rememberExpressAdsInner(
                activity,
                "exit_the_app_page_native_express",
                "exit_the_app_page_native_express"
            )
            // aspectRatio(4f / 3) makes the ad area's height three quarters of the full width, for
            // example 240 dp for a 320 dp wide dialog.
            ExpressAdViewScaffold(
                expressAds,
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(4f / 3),
                homeQuitDialogContent
            )
        }
    }
}
