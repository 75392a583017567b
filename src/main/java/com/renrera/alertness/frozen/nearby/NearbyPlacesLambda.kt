/*
 * Stores a composable lambda that shows CommonBigExpressLoading when called inside a composition.
 */
package com.renrera.alertness.frozen.nearby

import androidx.compose.runtime.Composable
import com.renrera.alertness.frozen.ads.compose.CommonBigExpressLoading

val nearbyPlacesLambda = @Composable {
    CommonBigExpressLoading()
}
