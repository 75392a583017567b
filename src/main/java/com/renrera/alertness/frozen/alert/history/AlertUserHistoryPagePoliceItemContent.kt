/*
 * Draws one alert row: a 40 dp icon on the left and, beside it, a column. The column's first line
 * shows the nickname and the formatted time, and its second line shows the given content text. It
 * is a composable function object, so a caller creates it with the content and alert and then
 * invokes it inside a composition. The nickname and content are each limited to one line with an
 * ellipsis, while the time is always shown in full.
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
import androidx.compose.ui.Alignment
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

internal class AlertUserHistoryPagePoliceItemContent(
    private val content: String,
    private val info: AlertInfo
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
        ) {
            // An empty content description gives the icon no spoken label.
            Image(
                painter = painterResource(R.drawable.ic_launcher_huatong),
                modifier = Modifier.size(40.dp),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Weight 1 makes the nickname take only the width left after the spacer and
                    // the time are measured. A long name is ellipsized instead of pushing the time
                    // out of the row.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = info.nickName,
                        color = Color(0xCC000000),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily.SansSerif,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // This text has no weight, so it is measured at its natural width before the
                    // weighted nickname.
                    Text(
                        modifier = Modifier,
                        text = info.timeStr,
                        color = Color(0x67000000),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily.SansSerif,
                        maxLines = 1
                    )
                }
                Spacer(modifier = Modifier.height(7.dp))
                // The content sits 7 dp below the name row and spans the full column width.
                Text(
                    modifier = Modifier,
                    text = content,
                    color = Color(0x99000000),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily.SansSerif,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
