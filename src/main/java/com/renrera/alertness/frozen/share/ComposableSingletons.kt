/*
 * Keeps one top-level composable lambda that shows CommonBigExpressLoading when invoked.
 */
package com.renrera.alertness.frozen.share

import androidx.compose.runtime.Composable
import com.renrera.alertness.frozen.ads.compose.CommonBigExpressLoading

val expressViewLambda = @Composable { -> CommonBigExpressLoading() }
