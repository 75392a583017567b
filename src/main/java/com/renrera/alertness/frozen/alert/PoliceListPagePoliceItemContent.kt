/*
 * Lays out one alert-area row: an icon and the title on one line, then the address beneath it when
 * there is one. The AlertArea and the icon resource are fixed at construction and only read during
 * composition; nothing is kept between compositions.
 */
package com.renrera.alertness.frozen.alert

import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import com.renrera.alertness.frozen.database.AlertArea

/**
 * img must be a drawable resource id; painterResource loads it as the 20 dp icon.
 */
class PoliceListPagePoliceItemContent(
    private val info: AlertArea,
    @DrawableRes private val img: Int) {


    @Composable
    fun Content() {
        // Takes all the space the caller gives and centers the lines vertically, with 16 dp
        // padding at each side.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = img),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp)
                )

                Spacer(modifier = Modifier.width(4.dp))

                // The title is cut to one line with an ellipsis; alpha 0xCD is 205 of 255, about
                // 80 percent opaque black.
                Text(
                    text = info.title,
                    color = Color(0xCD000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // TextUtils.isEmpty is true for null or zero-length text, so a missing address drops
            // both the 7 dp gap and the second line, leaving the title centered alone.
            if (!TextUtils.isEmpty(info.locationAddress)) {
                Spacer(modifier = Modifier.height(7.dp))

                // The address is smaller and lighter than the title, alpha 0x9A being 154 of 255,
                // about 60 percent, and is also cut to one line.
                Text(
                    text = info.locationAddress,
                    color = Color(0x9A000000),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.SansSerif,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

        }
    }
}
