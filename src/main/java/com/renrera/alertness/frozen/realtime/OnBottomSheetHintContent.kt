/*
 * Lays out a top row inside a constraint layout: a button that calls goBack at the start, an
 * optional permission hint in the middle, and a button that calls openMapTypes at the end. The
 * class holds the constraint scope and the reference it places itself with, so invoke must run
 * within that ConstraintLayout's content. isShowPermissionHint decides whether the hint or a blank
 * spacer fills the middle, and the row recomposes when it changes. Hint clicks go to
 * locationPermissionGuide along with a click timestamp that survives recomposition.
 */
package com.renrera.alertness.frozen.realtime

import com.renrera.alertness.frozen.R
import android.app.Activity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.core.content.ContextCompat
import com.renrera.alertness.frozen.utils.compose.pxToDp
import com.zenralix.matrix.SystemInfo

/**
 * The opt-in is needed for basicMarquee, which is experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class OnBottomSheetHintContent(
    private val scope: ConstraintLayoutScope,
    private val rightTopLayout: ConstrainedLayoutReference,
    private val activity: Activity,
    private val isShowPermissionHint: MutableState<Boolean>,
    private val viewModel: RealTimeMapViewModel
) {

    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        // constrainAs is only available inside the ConstraintLayoutScope, hence the with(scope)
        // block; the row is linked to the parent edges through linkToParentEdges.
        val rightLayoutModifier = with(scope) {
            // The top padding is the status bar height, converted by pxToDp, plus 4dp, so the row
            // sits below the status bar rather than under it.
            Modifier
                .padding(
                    start = 0.dp, top = SystemInfo.getStatusBarHeight(context).pxToDp() + 4.dp,
                    bottom = 0.dp, end = 4.dp
                )
                .fillMaxWidth()
                .constrainAs(rightTopLayout) { linkToParentEdges(this) }
        }
        Row(
            modifier = rightLayoutModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The drawable is fetched once per composition and serves as the background of both
            // side buttons; getDrawable can return null, and then nothing is drawn behind them.
            val arrowBg = ContextCompat.getDrawable(
                context, R.drawable.common_img_map_arrowright_right
            )
            // defaultMinSize keeps the box at least 52dp square even when the icon is smaller, and
            // DrawableBehind resets the shared drawable's bounds to this box before each draw.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .drawBehind(DrawableBehind(arrowBg))
                    .defaultMinSize(52.dp, 52.dp),
                contentAlignment = Alignment.Center
            ) {
                // Only the icon takes clicks, not the surrounding 52dp box.
                Image(
                    painter = painterResource(id = R.drawable.common_img_map_arrowright_right_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(onClick = { goBack(activity) })
                )
            }
            // Reading the state here subscribes this composable, so flipping the flag swaps the
            // hint and the spacer on recomposition.
            if (isShowPermissionHint.value) {
                // weight(1f) gives the middle item the space left between the two side buttons;
                // the Spacer in the else branch does the same, so the end button stays at the
                // right edge either way.
                val rowModifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(start = 10.dp, end = 10.dp)
                    .align(Alignment.CenterVertically)
                // This is black with alpha 0x66, about 40% opaque (102 of 255).
                val textBgColor = Color(0x66000000)
                // The background comes before the inner padding, so the rounded shape takes in the
                // 12dp and 10dp of padding around the text.
                val bgModifier = Modifier
                    .background(textBgColor, RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 10.dp)
                // remember keeps the last click time across recompositions. It starts at 0 and is
                // passed to locationPermissionGuide, together with 800, as the state holder rather
                // than as a plain value.
                val lastClickTime = remember { mutableLongStateOf(0L) }
                // basicMarquee scrolls the hint text sideways when it is wider than its box
                // instead of clipping it.
                val marqueeModifier = Modifier.basicMarquee()
                Box(
                    rowModifier.then(bgModifier)
                        .clickable(
                            enabled = true,
                            onClick = { locationPermissionGuide(800, lastClickTime, viewModel) }
                        )
                ) {
                    Text(
                        text = stringResource(id = R.string.no_permission),
                        modifier = marqueeModifier,
                        fontSize = 12.sp,
                        color = Color.White
                    )
                }
            } else {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                )
            }
            // This box draws the same drawable through drawBehindBackground, handing it this
            // DrawScope.
            Box(
                modifier = Modifier
                    .drawBehind { drawBehindBackground(arrowBg, this) }
                    .defaultMinSize(52.dp, 52.dp),
                contentAlignment = Alignment.Center
            ) {
                // As with the first button, only the icon takes clicks; it calls openMapTypes with
                // the activity.
                Image(
                    painter = painterResource(id = R.drawable.common_img_map_arrowright_right2_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(onClick = { openMapTypes(activity) })
                )
            }
        }
    }
}
