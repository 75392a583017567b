/*
 * Shows a Compose dialog asking the user to allow notifications. It logs a show event when it
 * appears and draws a header drawable over a white rounded card, followed by a title, body text, a
 * gradient button and a close icon. Whether it is visible is held in the caller's MutableState.
 * The button and the close icon both set that state to false. The button then calls onClick and
 * logs a click event, while the close icon and a dismiss request both call onDismiss.
 */
package com.renrera.alertness.frozen.notification

import analytics.EventLogger
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.updateBounds
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.utils.compose.NoRippleIndication
import com.renrera.alertness.frozen.utils.compose.dpToPx

/**
 * The default arguments let the preview render the dialog already open, with no-op callbacks.
 */
@Preview(heightDp = 640, widthDp = 360)
@Composable
fun NotificationDialog(
    isShowDialog: MutableState<Boolean> = mutableStateOf(true),
    onClick: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // remember with no keys keeps the first MutableState passed in, and isShow reads and writes
    // through it. Hiding the dialog therefore also flips the caller's state. A different state
    // object passed on a later recomposition is ignored.
    var isShow by remember { isShowDialog }

    if (isShow) {
        // Event logging is skipped in preview and inspection mode.
        if (!LocalInspectionMode.current) {
            val context = LocalContext.current
            // With the Unit key, the effect runs once each time the dialog enters composition.
            // Because it sits inside the isShow check, hiding and reshowing the dialog logs the
            // show event again.
            LaunchedEffect(Unit) {
                EventLogger.logEvent(context,"event_notifications_guide_page_show")
            }
        }
        Dialog(
            onDismissRequest = {
                isShow = false
                onDismiss()
            }
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // The drawable may be null, and the draw block below then draws only the card.
                val drawable = ContextCompat.getDrawable(LocalContext.current,R.drawable.ic_notification_permission_bg_up)

                // The pixel height from dpToPx(142.dp) sets both the header drawable's bounds and
                // the card's top edge. This keeps the card starting exactly 30 dp above the
                // drawable's bottom.
                val headerHeight = dpToPx(142.dp)

                // drawBehind follows the 12 dp top padding, so the card and header are drawn
                // inside the padded area. drawRoundRect's default size runs from topLeft to the
                // bottom-right corner.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .drawBehind {
                            // White card starting just above the bottom of the header image
                            drawRoundRect(
                                color = Color.White,
                                topLeft = Offset(0f, headerHeight - 30.dp.toPx()),
                                cornerRadius = CornerRadius(16.dp.toPx())
                            )
                            // The drawable is drawn after the card so that it overlaps the card's
                            // top. updateBounds stretches it to the full width and the header
                            // height on every draw pass.
                            drawable?.let {
                                it.updateBounds(
                                    0, 0, size.width.toInt(), headerHeight.toInt()
                                )
                                it.draw(drawContext.canvas.nativeCanvas)
                            }
                        },
                    verticalArrangement = Arrangement.Top
                ) {
                    // The 170 dp top padding counts from the Column's top. The title therefore
                    // starts 28 dp below the 142 dp header area.
                    Text(
                        text = stringResource(id = R.string.notification_dialog_title),
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .padding(top = 170.dp)
                            .fillMaxWidth(),
                        color = Color(0xcc000000),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = stringResource(id = R.string.notification_dialog_text),
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .padding(horizontal = 24.dp)
                            .fillMaxWidth(),
                        color = Color(0xcc000000),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                    // Only the gradient button inside this provider uses NoRippleIndication. The
                    // close icon below sits outside it and keeps the default indication.
                    CompositionLocalProvider(LocalIndication provides NoRippleIndication) {
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 22.dp)
                                .padding(top = 28.dp, bottom = 20.dp)
                                .fillMaxWidth()
                                .height(44.dp)
                                .background(
                                    brush = Brush.horizontalGradient(
                                        listOf(
                                            Color(0xFF6B12FF),
                                            Color(0xFF8C00FF)
                                        )
                                    ),
                                    shape = RoundedCornerShape(22.dp)
                                )
                                .clickable {
                                    // The dialog is hidden before the callback runs. Unlike the
                                    // show event, the click event is logged with a null context.
                                    isShow = false
                                    onClick()
                                    EventLogger.logEvent(null, "event_notifications_guide_allow_click")
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.notification_dialog_btn),
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
                // The icon is placed after the Column in the same Box, so it draws over the card
                // at the Box's top end.
                Image(
                    painter = painterResource(id = R.drawable.ic_close_dialog),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clickable {
                            // The close icon behaves like an outside dismiss, hiding the dialog
                            // and calling onDismiss, and it logs no event.
                            isShow = false
                            onDismiss()
                        }
                )
            }
        }
    }
}
