/*
 * Draws one alert history row. A fixed 40dp image sits on the left, followed by a column. The
 * column's header row shows the alert's nickName and timeStr, and its second line shows the
 * separately passed content string. Each text is limited to a single line.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.database.AlertInfo

/**
 * The body text comes from the content parameter, not from info, so the caller chooses what
 * appears under the name. info supplies only nickName and timeStr.
 */
@Composable
fun PoliceItem(content: String, info: AlertInfo) {
    Row(
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)) {
        // The same drawable is shown for every item whatever info holds, and the empty
        // contentDescription gives accessibility services no label for it.
        Image(
            painter = painterResource(R.drawable.session2_img),
            modifier = Modifier.size(40.dp),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(width = 8.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.fillMaxWidth()){
            // The name takes weight(1f), so Row measures the unweighted time first at its natural
            // width. The name then fills the leftover space and is cut with an ellipsis.
            Row(
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.fillMaxWidth()){
                //title
                Text(text = info.nickName, modifier = Modifier
                    .weight(1f),
                    fontWeight = FontWeight.Medium,
                    color = Color(0xCD000000),
                    fontFamily = FontFamily.SansSerif,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    fontSize = 16.sp)
                Spacer(modifier = Modifier.width(width = 10.dp))

                //time
                Text(text = info.timeStr, modifier = Modifier,
                    fontWeight = FontWeight.Normal,
                    color = Color(0x66000000),
                    fontFamily = FontFamily.SansSerif,
                    maxLines = 1,
                    fontSize = 12.sp)
            }
            Spacer(modifier = Modifier.height(height = 7.dp))
            // A long body is ellipsized on one line instead of making the row taller. Its alpha,
            // 0x99, lies between the title's 0xCD and the time's 0x66.
            Text(text = content, modifier = Modifier,
                fontWeight = FontWeight.Normal,
                color = Color(0x99000000),
                fontFamily = FontFamily.SansSerif,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis)
        }
    }
}
