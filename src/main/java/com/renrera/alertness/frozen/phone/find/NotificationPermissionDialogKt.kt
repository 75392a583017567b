/*
 * Shows a notification-request prompt as a full-width Compose dialog whose visibility is the
 * caller's MutableState. A white rounded card holds header art, a title, request text, a close
 * icon and an allow button, and a separate image is drawn over the card's upper edge. The card's
 * top padding is derived from that image's measured height, so the first frame uses a default
 * offset and the card moves once the image has been measured. Every exit sets the shared state to
 * false; back, outside taps and the close icon call onDismiss, while the allow button calls
 * onClick.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.renrera.alertness.frozen.phone.ui.theme.ThemeColors
import com.renrera.alertness.frozen.phone.utils.compose.adjustDesignSizeWithFillWidth
import com.renrera.alertness.frozen.utils.compose.pxToDp
import com.renrera.alertness.frozen.R

@Composable
fun NotificationDialog(
    isShowDialog: MutableState<Boolean> = mutableStateOf(false),
    onClick: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // Delegates to the caller's state object, so setting isShow to false also hides the dialog for
    // the caller; remember keeps the first instance passed, and with the default argument the
    // dialog starts hidden.
    var isShow by remember { isShowDialog }
    // Top offset of the white card, derived from the bottom image's measured height
    var cardTopOffset by remember { mutableIntStateOf(106) }
    if (isShow) {
        // Back presses and taps outside the dialog land here and are treated the same as the close
        // icon.
        Dialog(
            onDismissRequest = {
                isShow = false
                onDismiss.invoke()
            },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // Children of this Box stack from the top, and the later image is drawn over the card;
            // the 20dp side padding is the only width limit because usePlatformDefaultWidth is
            // false.
            Box(modifier = Modifier.padding(horizontal = 20.dp)) {
                // The top padding pushes the card down so only the lower part of the overlaid
                // image hangs over the card's top.
                Box(
                    modifier = Modifier
                        .padding(top = cardTopOffset.pxToDp())
                        .fillMaxWidth()
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(38.dp)
                        )

                ) {

                    Image(
                        painter = painterResource(R.drawable.bg_brandbackground),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .adjustDesignSizeWithFillWidth(designHeight = 96),
                        contentScale = ContentScale.FillBounds
                    )

                    // Dismisses without granting: the caller gets onDismiss here, never onClick.
                    Image(
                        painter = painterResource(R.drawable.ic_open_orgclose),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 21.dp, end = 17.dp)
                            .align(Alignment.TopEnd)
                            .clickable {
                                isShow = false
                                onDismiss()
                            }
                    )

                    // Content starts 74dp down so the title clears the header art and the
                    // overlapping image.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 74.dp)
                    ) {
                        Text(
                            stringResource(R.string.frozen),
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .fillMaxWidth(),
                            color = ThemeColors.scrimDim,
                            textAlign = TextAlign.Center,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            stringResource(R.string.req_notification),
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .padding(horizontal = 20.dp)
                                .fillMaxWidth(),
                            color = ThemeColors.scrimDim,
                            textAlign = TextAlign.Center,
                            fontSize = 16.sp
                        )

                        // The 24dp padding sits outside the teal background, so the visible button
                        // is inset from the card edges and its bottom spacing also pads the card.
                        Box(
                            modifier = Modifier
                                .padding(24.dp)
                                .fillMaxWidth()
                                .height(48.dp)
                                .background(ThemeColors.accentTeal, RoundedCornerShape(24.dp))
                                .clickable {
                                    // Hiding happens before onClick, and onDismiss is not called
                                    // on this path.
                                    isShow = false
                                    onClick()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                stringResource(R.string.btn_allow),
                                fontSize = 16.sp,
                                color = Color.White,
                                fontWeight = FontWeight.Medium
                            )
                        }


                    }

                }

                // The card's offset depends on this image's measured size, which the onSizeChanged
                // callback below reports.
                Image(
                    painter = painterResource(R.drawable.bg_brandbackground_screenbottom),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .adjustDesignSizeWithFillWidth(designHeight = 172)
                        .onSizeChanged {
                            // onSizeChanged reports pixels, so the card begins 66/172 of the way
                            // down the image; for a measured height of 344 px this gives 344 * 66
                            // / 172 = 132 px, and integer division drops any fraction, such as 100
                            // * 66 / 172 = 38.
                            cardTopOffset = it.height * 66 / 172
                        },
                    contentScale = ContentScale.Fit
                )


            }


        }
    }
}
