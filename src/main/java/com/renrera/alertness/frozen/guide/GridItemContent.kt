/*
 * Draws the inside of one guide grid cell: the icon from gridData.iconRes at 48dp, the title text,
 * and a 16dp check image only while isSelected is true. Each child carries a layoutId ("icon",
 * "name", "ckbtn") so an enclosing layout can find and place it by id. invoke must be called from
 * composable code.
 */
package com.renrera.alertness.frozen.guide

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.ui.theme.ThemeColors

class GridItemContent(
    private val gridData: GuidePageData,
    private val isSelected: Boolean
) {

    @Composable
    fun invoke() {
        // The same string resource serves as the icon's content description for every cell,
        // whatever its data.
        val contentDescription = stringResource(R.string.vv_irrelevant)
        Image(
            painter = painterResource(this.gridData.iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(48.dp).layoutId("icon")
        )
        // The title turns darker (Black80) when selected and stays lighter (Black50) otherwise, so
        // it shows selection along with the check image.
        Text(
            text = this.gridData.title,
            modifier = Modifier.layoutId("name"),
            color = if (this.isSelected) ThemeColors.Black80 else ThemeColors.Black50,
            fontSize = 14.sp
        )
        // Without selection no "ckbtn" child is emitted, so the enclosing layout has to cope with
        // that id being absent.
        if (this.isSelected) {
            Image(
                painter = painterResource(R.drawable.ic_checkbox_wifi_selected),
                contentDescription = "",
                modifier = Modifier.layoutId("ckbtn").width(16.dp).height(16.dp)
            )
        }
    }
}
