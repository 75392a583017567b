/*
 * Fills the width with a box and, once the ads state yields a view, embeds it; until then the box
 * stays empty.
 */
package com.renrera.alertness.frozen.ads.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
public fun BannerAdView(modifier: Modifier = Modifier, ads: AdsState) {
    Box(
        modifier
            .fillMaxWidth(),
    ) {
        val adView = ads.value?.getView() ?: return@Box
        BannerAdContent(modifier = Modifier.fillMaxWidth(), adView = adView)
    }
}
