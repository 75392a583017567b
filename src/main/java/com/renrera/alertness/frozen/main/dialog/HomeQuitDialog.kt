package com.renrera.alertness.frozen.main.dialog

import androidx.compose.runtime.Composable
import com.renrera.alertness.frozen.ads.compose.CommonBigExpressLoading

/**
 * Kept as a value so it can be passed as composable content.
 */
val homeQuitDialogContent: @Composable () -> Unit = {
    CommonBigExpressLoading()
}
