/*
 * Emits the parts of one tracked-user list row: avatar, edit link, nickname, track-status icon and
 * label, divider, delete link and enable-tracking switch. Nothing is arranged here; each part
 * carries a layoutId so an enclosing layout can place it by that id. The three clickable parts
 * (edit, delete and the switch) are all gated by totalClickEnable. Each hands its tap to a
 * separate handler object built from the activity, the view model and this item.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.ui.theme.ThemeColors
import com.renrera.alertness.frozen.ui.theme.withMediumSansSerif
import tracking.nano.Track

/**
 * Holds the inputs for one row. isChecked both picks the switch image and is passed to the toggle
 * handler, so the picture and the action come from the same value.
 */
class ListItemContent(
    private val totalClickEnable: Boolean,
    private val item: Track.TrackUserInfo,
    private val activity: TrackedUsersActivity,
    private val vm: TrackedUsersViewModel,
    private val isChecked: Boolean,
) {
    /**
     * As an invoke operator, a caller inside composition can write ListItemContent(...)() to emit
     * the row.
     */
    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(id = R.drawable.avatar),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .layoutId("avatar"),
        )
        // The edit row's tap goes to a TrackedUsersActivityListItem1Click built from the activity
        // and this item. When totalClickEnable is false the whole row ignores taps, text and arrow
        // alike.
        Row(
            modifier = Modifier
                .layoutId("editBtn")
                .clickable(
                    enabled = totalClickEnable,
                    onClick = TrackedUsersActivityListItem1Click(activity, item),
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.BC_edit),
                modifier = Modifier.padding(end = 4.dp),
                style =
                TextStyle(color = ThemeColors.Black40, fontSize = 12.sp),
            )
            Image(painter = painterResource(id = R.drawable.arrow_right_normal_ic), contentDescription = null)
        }
        Text(
            text = item.nickName,
            modifier = Modifier.layoutId("name"),
            style =
            TextStyle(color = ThemeColors.Black80, fontSize = 16.sp)
                .withMediumSansSerif,
        )
        // A trackingAllowedState of exactly 1 selects the high icon. Any other value, including 0
        // or an unexpected number, falls to the normal icon.
        Image(painter =
        if (item.trackingAllowedState == 1) {
            painterResource(id = R.drawable.global_nav_allow_high_ic)
        } else {
            painterResource(id = R.drawable.global_nav_allow_normal_ic)
        },
            contentDescription = null,
            modifier = Modifier.layoutId("trackStateIcon"))
        Text(text = stringResource(id = R.string.BC_trackstatus),
            modifier = Modifier.layoutId("trackStateText"),
            style = TextStyle(color = ThemeColors.Black60, fontSize = 12.sp))
        // The divider fills the width less 16 dp on each side and is 1 dp tall.
        Divider(
            modifier = Modifier
                .layoutId("line")
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(1.dp),
            color = Color(0x0D000000),
        )
        // Unlike the edit row, the delete handler is built from the view model and the item, not
        // the activity, and is gated by the same totalClickEnable flag.
        Row(
            modifier = Modifier
                .layoutId("delete")
                .clickable(enabled = totalClickEnable, onClick = TrackedUsersActivityListItem1Delete(vm, item)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.BC_delete),
                modifier = Modifier.padding(end = 4.dp),
                style = TextStyle(color = ThemeColors.Black40, fontSize = 12.sp)
            )
            Image(painter = painterResource(id = 2131231370), contentDescription = null)
        }
        // This row itself takes no clicks; only the switch image inside it does.
        Row(
            modifier = Modifier
                .layoutId("trackEnable"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the label take all spare width, which pushes the switch to the far
            // end of the row.
            Text(
                text = stringResource(id = R.string.BC_EnableTrack),
                modifier = Modifier.weight(1f),
                style = TextStyle(color = ThemeColors.Black60, fontSize = 16.sp)
            )
            // The switch only shows the isChecked it was given and never flips on its own. It
            // changes only when the caller recomposes the row with a new value.
            Image(
                painter =
                if (isChecked) {
                    painterResource(id = R.drawable.swtich_on_ic)
                } else {
                    painterResource(id = R.drawable.swtich_off_ic)
                },
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp, 16.dp)
                    .clickable(
                        enabled = totalClickEnable,
                        onClick = ListItemTrackToggle(isChecked, vm, item)
                    )
            )
        }
    }
}
