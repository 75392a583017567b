/*
 * Draws a title bar: a column that first places FitSystemWindowSpace, then a 48dp row with a back
 * arrow and a bold white title. Callers build the class with a string resource and an optional
 * back callback, then call the instance like a function from inside a composition, because invoke
 * is the composable.
 */
package com.renrera.alertness.frozen.phone.detail

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.phone.utils.compose.FitSystemWindowSpace

/**
 * The values are fixed at construction. A new instance is needed to change the title or the
 * callback.
 */
class RingtonesDetailUiTitleView2(
    val ui: RingtonesDetailUi,
    val modifier: Modifier = Modifier,
    @StringRes val titleResId: Int,
    val back: (() -> Unit)? = null,
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            FitSystemWindowSpace()
            // The row has a fixed 48dp height and centers its children vertically, so the arrow
            // and title share one line.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The arrow stays clickable even when back is null; the tap then does nothing.
                Image(
                    painter = painterResource(id = R.drawable.ic_title_arrow),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .clickable { back?.invoke() })
                // titleResId must name a real string resource, or stringResource throws while
                // composing.
                Text(
                    text = stringResource(id = titleResId),
                    modifier = Modifier.padding(start = 12.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

}
