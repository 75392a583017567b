/*
 * Holds a fixed composable lambda that only draws CommonBigExpressLoading.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.runtime.Composable
import com.renrera.alertness.frozen.ads.compose.CommonBigExpressLoading

internal val LambdaAddFriendActivity1: @Composable () -> Unit = {
    CommonBigExpressLoading()
}
