/*
 * Composes a map marker: a label bubble above a blue location pin, centred in a column at least 42
 * by 62 dp. The bubble's white background is painted behind its text by MarkerBackgroundDraw,
 * sized to the bubble's bounds. The label is the location's name, inserted into a formatted string
 * resource when the marker is the user's own.
 */
package com.renrera.alertness.frozen.realtime

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.manager.LocationInfo

@Composable
fun MarkerLayoutContent(
    isMe: Boolean,
    info: LocationInfo,
) {
    Box {
        Column(
            modifier = Modifier.defaultMinSize(42.dp, 62.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val myContext = LocalContext.current
            // The drawable is looked up on every recomposition and may be null, in which case the
            // bubble has no background.
            val bgLocationImage = ContextCompat.getDrawable(
                myContext,
                R.drawable.bg_location_white
            )
            // The bubble takes 70% of the column width, so a column at its 42 dp minimum gives a
            // bubble of 29.4 dp.
            Box(modifier = Modifier
                .fillMaxWidth(0.7f)
                .drawBehind { MarkerBackgroundDraw(bgLocationImage).invoke(this) }) {
                // The bottom padding is twice the top, so the background reaches 24 dp below the
                // text but only 12 dp above it. The colour is black at about 80% opacity.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(top = 12.dp, bottom = 24.dp),
                    text = if (isMe) stringResource(
                        R.string.my_info_name_at_placeholder,
                        info.name
                    ) else info.name,
                    color = Color(0xCD000000),
                    fontSize = 12.sp
                )
            }
            // The pin has no content description, so accessibility services skip it.
            Box(contentAlignment = Alignment.BottomCenter) {
                Image(
                    painter = painterResource(id = R.drawable.ic_map_blue_location),
                    contentDescription = null
                )
            }
        }
    }
}
