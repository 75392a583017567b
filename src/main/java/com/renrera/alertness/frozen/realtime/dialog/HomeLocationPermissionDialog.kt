/*
 * Shows a modal dialog with an explanatory message and two equal-width pill buttons, cancel and
 * settings, whose visibility is driven by a caller-supplied Boolean state. Each way of closing the
 * dialog sets that state to false and then reports the route taken through its own callback:
 * outside tap or back press calls onDismiss, the left button calls onCancel, and the right button
 * calls onSureClick. Button presses show no ripple because a custom indication is provided to the
 * button row.
 */
package com.renrera.alertness.frozen.realtime.dialog

import com.renrera.alertness.frozen.R
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.renrera.alertness.frozen.utils.compose.NoRippleIndication

/**
 * Because isShow defaults to a fresh true state, the preview renders the dialog already open with
 * no-op callbacks.
 */
@Preview(heightDp = 640, widthDp = 360)
@Composable
fun showHomeLocationPermissionDialog(
    isShow: MutableState<Boolean> = mutableStateOf(true),
    onSureClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // remember has no keys, so the state object from the first composition is kept even if a later
    // recomposition passes a different one. Writes go to that same object, so the caller sees the
    // dialog close.
    val showStatus = remember {
        isShow
    }
    // When the state is false, nothing is emitted. To reopen the dialog, the caller sets its own
    // state back to true.
    if (showStatus.value) {
        val shapeType = RoundedCornerShape(16.dp)
        // Back press or a tap outside runs onDismiss first and then hides the dialog. The button
        // handlers below do the reverse: they hide first, then call back.
        Dialog(
            onDismissRequest = {

                onDismiss?.invoke()

                showStatus.value = false
            },
            properties = DialogProperties(usePlatformDefaultWidth = true)
        ) {
            // The background is drawn with the rounded shape, and clip then trims children to the
            // same 16dp corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color.White, shapeType)
                    .clip(shapeType),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.realtime_location_perm_dialog_content),
                    modifier = Modifier.padding(top = 24.dp).padding(horizontal = 20.dp),
                    color = Color(0xCC000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                )
                // Replacing LocalIndication makes both clickable boxes below use
                // NoRippleIndication instead of the default press feedback.
                CompositionLocalProvider(LocalIndication provides NoRippleIndication.instance) {
                    // The row is fixed at 44dp high, so the 22dp corner radius on each button
                    // makes fully rounded pill ends.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(
                            start = 20.dp,
                            end = 20.dp,
                            top = 28.dp,
                            bottom = 20.dp
                        ).height(44.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The cancel box and the settings box both have weight 1f, so they split
                        // the row width left after the 16dp spacer equally.
                        Box(modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .background(
                                color = Color(0xFFD7E0FF),
                                shape = RoundedCornerShape(22.dp),
                            ).clickable {
                                // A cancel tap never calls onDismiss, so callers can tell an
                                // explicit cancel from a dismiss.
                                showStatus.value = false
                                onCancel.invoke()
                            }, contentAlignment = Alignment.Center) {
                            Text(
                                modifier = Modifier,
                                text = stringResource(id = R.string.com_button_dialog_cancel),
                                color = Color(0xFF2E5EFF),
                                fontSize = 14.sp
                            )
                        }
                        Spacer(Modifier.width(16.dp))
                        // The gradient runs from startX 0 to an infinite endX, which stretches it
                        // across the full drawn width of this box.
                        Box(modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .background(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(Color(0xFF6B12FF), Color(0xFF8C00FF)),
                                    startX = 0F,
                                    endX = Float.POSITIVE_INFINITY
                                ),
                                shape = RoundedCornerShape(22.dp)
                            ).clickable {
                                // Tapping settings hides the dialog before onSureClick runs.
                                showStatus.value = false
                                onSureClick.invoke()
                            },
                            contentAlignment = Alignment.Center) {
                            Text(
                                text = stringResource(id = R.string.action_setting),
                                color = Color.White,
                                fontSize = 14.sp,
                                letterSpacing = 0.1.sp,
                                textAlign = TextAlign.Center,
                                lineHeight = 16.sp,
                            )
                        }
                    }
                }
            }
        }
    }
}
