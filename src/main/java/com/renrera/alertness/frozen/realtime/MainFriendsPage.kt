/*
 * Builds a Compose friends panel: a header drawn over a background drawable, a title row with an
 * add button, and then either an empty-state prompt or a bounded, scrolling list of tracked users.
 * FriendsLayout chooses between FriendsEmptyLayout and FriendsListLayout based on the model's
 * trackUserDataList, and passes the same model and activity down to them. All user input is
 * forwarded as RealTimeMapViewModel.MapAction values through model.sendAction, so this page keeps
 * no state of its own. It reads the list from the model and reports taps back to it.
 */
package com.renrera.alertness.frozen.realtime

import com.renrera.alertness.frozen.R
import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.updateBounds
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renrera.alertness.frozen.utils.compose.NoRippleIndication
import com.renrera.alertness.frozen.utils.compose.dpToPx
import tracking.nano.Track.TrackUserInfo

/**
 * Groups the three composables as member functions, so callers need an instance of this class to
 * invoke them.
 */
class MainFriendsPage {
    /**
     * Root of the panel, and the only function here that reads model.trackUserDataList.
     */
    @Composable
    @Preview
    fun FriendsLayout(
        model: RealTimeMapViewModel = viewModel(),
        activity: Activity = Activity()
    ) {
        // Every clickable below that relies on LocalIndication.current for its default indication
        // receives NoRippleIndication instead.
        CompositionLocalProvider(LocalIndication provides NoRippleIndication) {
            // getDrawable may return null, in which case the let block below is skipped and only
            // the white fill is drawn.
            val bgImage = ContextCompat.getDrawable(LocalContext.current, R.drawable.bg_friends)
            val headerHeight = 88.dp.dpToPx()
            Column(modifier = Modifier
                .fillMaxWidth()
                .drawBehind {
                    bgImage?.let {
                        // Stretches the drawable to the full column width and the header height,
                        // for example bounds (0, 0, 1080, 264) when the column is 1080 wide and
                        // headerHeight is 264.
                        it.updateBounds(0, 0, size.width.toInt(), headerHeight.toInt())
                        it.draw(drawContext.canvas.nativeCanvas)
                    }
                    // Without an explicit size, drawRect fills from topLeft to the bottom-right
                    // corner, so white covers everything below the header band.
                    drawRect(Color.White, topLeft = Offset(0f, headerHeight))
                }
                .clickable(onClick = {}),
                verticalArrangement = Arrangement.Top) {
                // Small rounded bar, 32 by 4 dp, centred horizontally and pushed 34 dp down into
                // the header.
                Divider(modifier = Modifier
                    .padding(top = 34.dp)
                    .width(32.dp)
                    .height(4.dp)
                    .align(Alignment.CenterHorizontally)
                    .background(
                        Color(0xFFE7E6E6),
                        shape = RoundedCornerShape(2.dp)
                    ))
                // Title on the left and add icon on the right share one Box, which lets each align
                // independently across the full width.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 6.dp)) {
                    Text(
                        text = stringResource(id = R.string.asd),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.align(Alignment.CenterStart)
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_friends_add),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable {
                                // Hands the activity to the model together with the action, so
                                // whatever the action does can use that activity.
                                model.sendAction(
                                    RealTimeMapViewModel.MapAction.ClickAddFriend(activity)
                                )
                            }
                    )
                }
                Box(modifier = Modifier.padding(top = 18.dp)) {
                    // remember keeps the same trackUserDataList reference across recompositions,
                    // and the current contents are read through state.value.
                    val state = remember { model.trackUserDataList }
                    // When the list is empty the empty-state prompt is shown; any non-empty list
                    // goes to the list layout.
                    if (state.value.isEmpty()) {
                        FriendsEmptyLayout(model, activity)
                    } else {
                        // Null entries are dropped here, so a list made only of nulls still takes
                        // this branch and renders the bordered box with no rows.
                        FriendsListLayout(state.value.filterNotNull(), model, activity)
                    }
                }
            }
        }
    }

    /**
     * Empty-state view made of an illustration, an explanatory text and a gradient button that
     * sends ClickFriendList.
     */
    @Composable
    fun FriendsEmptyLayout(
        model: RealTimeMapViewModel = viewModel(),
        activity: Activity = Activity()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_friends_empty),
                contentDescription = null,
                modifier = Modifier.padding(top = 12.dp)
            )
            Text(
                text = stringResource(id = R.string.ass),
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 8.dp),
                textAlign = TextAlign.Center,
                fontSize = 14.sp,
                color = Color(0x80000000)
            )
            // Modifier order matters in this chain: the two paddings add up to 64 dp of horizontal
            // and 20 dp of vertical space outside the button. Because the background and clickable
            // come after those paddings, only the 160 by 40 dp minimum gradient pill can be
            // tapped.
            Box(
                modifier = Modifier
                    .padding(horizontal = 54.dp, vertical = 10.dp)
                    .padding(10.dp)
                    .defaultMinSize(minWidth = 160.dp, minHeight = 40.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                Color(0xFF6B12FF),
                                Color(0xFF8C00FF)
                            ),
                            startX = 0f,
                            endX = Float.POSITIVE_INFINITY
                        ),
                        shape = RoundedCornerShape(
                            22.dp
                        )
                    )
                    .clickable {
                        // This button sends ClickFriendList, while the header icon sends
                        // ClickAddFriend, even though both pass the same activity.
                        model.sendAction(
                            RealTimeMapViewModel.MapAction.ClickFriendList(activity)
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(
                        id = R.string.ad
                    ),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }

        }
    }

    /**
     * Expects a list already stripped of nulls, because each entry's nickName is read directly.
     */
    @Composable
    fun FriendsListLayout(
        list: List<TrackUserInfo>,
        model: RealTimeMapViewModel = viewModel(),
        activity: Activity = Activity()
    ) {
        // The fixed 206 dp height bounds the LazyColumn inside it, so a long list scrolls within
        // the bordered box rather than growing the panel.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(206.dp)
                .border(
                    1.dp,
                    Color(0x33000000),
                    shape = RoundedCornerShape(12.dp)
                ),
            verticalArrangement = Arrangement.Top
        ) {
            // One item block per entry with no key, so items are identified only by their position
            // in the list.
            LazyColumn {
                // Each row captures its own item, so both tap handlers send the entry for that
                // row.
                for (item in list) {
                    item {
                        Column(modifier = Modifier.fillMaxWidth()) {
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = 14.dp, vertical = 14.dp)
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_friends_avatar),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .clip(CircleShape)
                                        .size(40.dp)
                                        .clickable {
                                            // Tapping the avatar selects this user in the model.
                                            model.sendAction(
                                                RealTimeMapViewModel.MapAction.SelectedTrackUserAction(
                                                    item
                                                )
                                            )
                                        }
                                )
                                // weight(1f) gives the name all the width left over, which pins
                                // the path icon against the row's end.
                                Text(
                                    text = item.nickName,
                                    modifier = Modifier
                                        .padding(start = 8.dp, end = 12.dp)
                                        .weight(1f),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    color = Color(0xCC000000)
                                )
                                Image(
                                    painter = painterResource(id = R.drawable.ic_path_map),
                                    contentDescription = null,
                                    modifier = Modifier.clickable {
                                        // The path action carries the activity as well as the
                                        // user, unlike the avatar's selection action.
                                        model.sendAction(
                                            RealTimeMapViewModel.MapAction.ShowPathAction(
                                                activity,
                                                item
                                            )
                                        )
                                    }
                                )
                            }
                            // Drawn after every row, including the last one.
                            Divider(
                                modifier = Modifier
                                    .height(0.5.dp)
                                    .background(Color(0x1A000000))
                                    .padding(end = 4.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}
