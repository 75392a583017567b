/*
 * Shows a modal dialog with a title, a warning text and a gradient confirm button, all taken from
 * string resources, and logs one analytics event each time it opens. Visibility lives in the
 * caller's MutableState: every close path writes false into it and calls onDismiss, and the
 * confirm button then also calls onConfirmClick. Once the state is false the function returns
 * before building anything.
 */
package com.renrera.alertness.frozen.realtime.dialog

import analytics.EventLogger
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.utils.compose.NoRippleIndication

/**
 * The default arguments let the preview render without a caller, and inspection mode skips the
 * logging.
 */
@Preview(widthDp = 360, heightDp = 640)
@Composable
fun showHomeImportantNoteDialog(
    isShow: MutableState<Boolean> = mutableStateOf(true),
    onConfirmClick: () -> Unit = {},
    onDismiss :()->Unit = {},
) {
    // remember keeps the first state object it receives, so writes to showStatus reach the
    // caller's state. A different MutableState passed on a later recomposition is ignored.
    var showStatus by remember { isShow }
    // Returning here also leaves the LaunchedEffect below out of the composition, so hiding and
    // then showing the dialog again logs the event a second time.
    if (!showStatus) {
        return
    }
    // 不运行时预览追踪数据
    if (!LocalInspectionMode.current) {
        val context = LocalContext.current
        // The Unit key runs the effect once per entry into the composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            EventLogger.logEvent(context,"event_battery_optimization_page_show")
        }
    }
    val dialogShape = RoundedCornerShape(16.dp)
    // With the default DialogProperties, this callback fires on back press or on a tap outside.
    // Here onDismiss runs before the flag is cleared.
    Dialog(
        onDismissRequest = {
            onDismiss()
            showStatus = false
                           },
        properties = DialogProperties(usePlatformDefaultWidth = true),
    ) {
        // The background is drawn with the same shape used by clip, so the white fill and the
        // content share the 16dp rounded corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color.White,
                    shape = dialogShape
                )
                .clip(dialogShape),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            //close
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                // The close icon and the title are children of the same TopEnd Box, so they are
                // stacked rather than laid out in sequence.
                Image(painter = painterResource(R.drawable.ic_close_circle_dialog),
                    contentDescription = null, modifier = Modifier
                        .padding(14.dp)
                        .clickable {
                            // Here the flag is cleared first, so onDismiss already sees the state
                            // as false.
                            showStatus = false
                            onDismiss()
                        })
                Text(
                    text = stringResource(id = R.string.battery_optimization_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp)
                        .padding(horizontal = 20.dp),
                    color = Color(0xCC000000),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }

            Text(
                text = stringResource(id = R.string.battery_optimization_warn),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .padding(horizontal = 20.dp),
                color = Color(0xCC000000),
                fontSize = 14.sp,
                style = TextStyle(lineHeight = 18.sp),
            )
            // This swaps the default indication for NoRippleIndication for the button's clickable
            // only.
            CompositionLocalProvider(LocalIndication provides NoRippleIndication) {
                // The outer padding comes before background, so the gradient excludes those
                // margins. The vertical 12dp padding comes after it, so that space sits inside the
                // gradient.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 21.dp, top = 23.dp)
                    .padding(horizontal = 20.dp)
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(Color(0xFF6B12FF), Color(0xFF8C00FF)),
                            startX = 0f,
                            endX = Float.POSITIVE_INFINITY,
                        ),
                        shape = RoundedCornerShape(22.dp)
                    )
                    .padding(vertical = 12.dp)
                    .clickable {
                        showStatus = false
                        onDismiss()
                        // Confirming runs onDismiss and then onConfirmClick, so a caller gets both
                        // callbacks, in that order.
                        onConfirmClick()
                    },
                    contentAlignment = Alignment.Center) {
                    Text(text = stringResource(id = R.string.battery_optimization_set),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.White)
                }
            }

        }
    }
}
