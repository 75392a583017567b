/*
 * Supplies two shared Compose pieces: a 48dp title bar with a tappable back arrow and a title, and
 * a lambda that can be passed as a lazy list item to show a progress spinner. The title bar does
 * no navigation itself; it only hands arrow taps to the optional callback from the caller.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.ui.theme.ThemeColors

@Composable
fun CommonTitleBar(
    modifier: Modifier = Modifier,
    title: String,
    onBackClick: (() -> Unit)? = null
) {
    // The caller's modifier comes first, so the full width and fixed 48dp height are chained after
    // whatever it already sets.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 8dp gap here, the 24dp arrow and the 4dp gap after it put the title's start at 36dp
        // from the row's start (8 + 24 + 4).
        Spacer(modifier = Modifier.width(8.dp))
        Image(
            modifier = Modifier
                .size(24.dp)
                .clickable {
                    // When onBackClick is null the arrow is still shown and still takes taps, but
                    // a tap does nothing.
                    onBackClick?.invoke()
                },
            painter = painterResource(id = R.drawable.icon_left_arrow_common),
            contentDescription = "",
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = title,
            color = ThemeColors.Black80,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif
        )
    }
}

// Horizontally centered progress indicator used as a lazy list item
internal val loadingIndicatorItem: @Composable LazyItemScope.() -> Unit = {
    CircularProgressIndicator(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth(Alignment.CenterHorizontally)
    )
}
