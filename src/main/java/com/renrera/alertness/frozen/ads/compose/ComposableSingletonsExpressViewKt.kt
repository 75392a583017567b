/*
 * Holds four shared composable lambdas that each only draw a loading placeholder: the first and
 * fourth draw the big express one, the second the small one, and the third the banner preview.
 */
package com.renrera.alertness.frozen.ads.compose

import androidx.compose.runtime.Composable

object ComposableSingletonsExpressViewKt {
    @JvmField
    val expressViewLambda1: @Composable () -> Unit = { commonBigExpressLoading() }

    @JvmField
    val expressViewLambda2: @Composable () -> Unit = { commonSmallExpressLoading() }

    @JvmField
    val expressViewLambda3: @Composable () -> Unit = { previewBannerLoading() }

    @JvmField
    val expressViewLambda4: @Composable () -> Unit = { commonBigExpressLoading() }
}
