/*
 * Defines three fixed composable lambdas. The first only draws CommonBigExpressLoading. The other
 * two nest, so that a full-size themed Surface hosts a LoadingDialog.
 */
package com.renrera.alertness.frozen.friend

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.renrera.alertness.frozen.ads.compose.CommonBigExpressLoading
import com.renrera.alertness.frozen.dialog.LoadingDialog

internal val LambdaTrackedUserEditActivity1: @Composable () -> Unit = {
    CommonBigExpressLoading()
}

internal val LambdaTrackedUserEditActivity2: @Composable () -> Unit = {
    val visible = remember {
        mutableStateOf(true)
    }

    LoadingDialog(visible)
}

internal val LambdaTrackedUserEditActivity3: @Composable () -> Unit = {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
        content = LambdaTrackedUserEditActivity2
    )
}
