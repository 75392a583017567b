/*
 * Draws the card for stopping sharing: a bold title, a centered explanation and a row with a
 * cancel button and a confirm button of equal width. The view model is kept only to pass to the
 * two click handlers. The cancel handler gets just the view model. The confirm handler also gets
 * the deleteItem State object itself, not the value it holds at composition time. All text comes
 * from string resources.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.ui.theme.ThemeColors
import com.renrera.alertness.frozen.ui.theme.withMediumSansSerif
import kotlin.jvm.internal.Lambda
import tracking.nano.Track.TrackUserInfo

/**
 * Keeps the view model and the pending-delete state so that each call of invoke draws the same
 * card with the same handlers.
 */
internal class TrackedUsersActivityDeleteDialog3(
    private val vm: TrackedUsersViewModel,
    private val deleteItem: State<TrackUserInfo?>,
) {
    /**
     * Builds the whole card in one Column and centers every child horizontally, so the title, the
     * text and the button row line up on the middle axis.
     */
    @Composable
    operator fun invoke() {
        // Modifier order matters here. The 24dp horizontal padding comes before background, so the
        // white card is inset from the screen edges. The 12dp padding comes after background, so
        // it pads the content inside the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .background(
                    Color.White,
                    RoundedCornerShape(16.dp)
                )
                .padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each block of text gets 20dp of top padding, so the title, the body and the button
            // row are spaced evenly.
            Text(
                text = stringResource(id = R.string.stop_share_title),
                modifier = Modifier.padding(top = 20.dp),
                style = TextStyle(
                    color = ThemeColors.Black80,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
            )
            // TextAlign.Center centers each wrapped line, which horizontalAlignment alone would
            // not do for text that spans several lines.
            Text(
                text = stringResource(id = R.string.stop_share_content),
                modifier = Modifier.padding(top = 20.dp),
                style = TextStyle(
                    color = ThemeColors.Black80,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
            )
            // The bottom padding is only 4dp because the card's own 12dp inner padding already
            // adds space below the buttons.
            Row(
                modifier = Modifier.padding(start = 12.dp, top = 20.dp, end = 12.dp, bottom = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // With weight 1f on both boxes, they share the row's width left after the 16dp
                // spacer. The aspect ratio sets the height to width divided by 2.909091. For
                // example, a width of 128dp gives a height of 44dp, and the 22dp corner radius
                // then gives fully round ends. clickable comes after background, so the tap area
                // matches the painted shape.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(2.909091f)
                        .background(
                            Color(0xFFE2E2E2),
                            RoundedCornerShape(22.dp)
                        )
                        .clickable(onClick = DismissDeleteLambda(vm)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.cancel),
                        style = TextStyle(
                            color = ThemeColors.Black60,
                            fontSize = 16.sp,
                        ).withMediumSansSerif
                    )
                }
                // This is the only fixed gap between the buttons, because the weighted boxes take
                // up the rest of the width.
                Spacer(modifier = Modifier.width(16.dp))
                // Same size and shape as the cancel box, so the two buttons always match. Only the
                // fill differs: a two-stop horizontal gradient instead of a flat color. The click
                // handler also receives deleteItem.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(2.909091f)
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    Color(0xFF6B12FF),
                                    Color(0xFF8C00FF),
                                )
                            ),
                            RoundedCornerShape(22.dp)
                        )
                        .clickable(onClick = ConfirmDeleteLambda(vm, deleteItem)),
                    contentAlignment = Alignment.Center
                ) {
                    // Unlike the cancel label, this label sets its color, size and weight as
                    // direct parameters instead of through a TextStyle.
                    Text(
                        text = stringResource(id = R.string.comfirm),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    }
}
