/*
 * Emits one guide page's text block and picture, each tagged with a layout id taken from `model`.
 * The parent constraint layout uses those ids to position the two pieces. The page's title,
 * description and icon come from `items[index]`. `index` must lie within `items`, or the list
 * access throws.
 */
package com.renrera.alertness.frozen.guide

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun GuidePageContent(
    model: IntroducePage,
    items: List<IntroducePageData>,
    index: Int,
) {
    // Draws the page background before the column and image, so those appear on top of it.
    topBackgroundWidget()
    Column(
        modifier = Modifier
            .layoutId(model.pageItemDescLayoutId)
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer has no size of its own; its height comes from the system-bar insets, which
        // pushes the title below the bars.
        Spacer(modifier = Modifier.systemBarsPadding())
        Text(
            text = items[index].title,
            color = Color(0xCC000000),
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.size(6.dp))
        Text(
            text = items[index].desc,
            color = Color(0x99000000),
            fontSize = 14.sp,
            textAlign = TextAlign.Start,
            lineHeight = 20.sp
        )
    }
    // The image carries its own layout id, so constraints can move it apart from the text column.
    Image(
        painter = painterResource(items[index].icon),
        contentDescription = "",
        modifier = Modifier
            .layoutId(model.pageItemImageLayoutId)
            .aspectRatio(0.9574468f)
            .fillMaxWidth()
    )
}
