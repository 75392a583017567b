/*
 * Draws the back arrow image with 8dp start padding; a tap calls onBackClick when it is non-null
 * and otherwise does nothing, though the image stays clickable either way.
 */
package com.renrera.alertness.frozen.guide

import com.renrera.alertness.frozen.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
internal fun BackIcon(
    onBackClick: (() -> Unit)?
) {
    //顶部返回
    Image(
        modifier = Modifier
            .padding(start = 8.dp)
            .clickable { onBackClick?.invoke() },
        painter = painterResource(id = R.drawable.zfg_sdk_vector_ic_back),
        contentDescription = null
    )
}
