/*
 * Preview that lays out three ad slots with different aspect ratios and placeholders, plus one
 * inside a LazyColumn item. Because the preview runs in inspection mode, rememberExpressAdsInner
 * skips loading, so each slot shows whatever its initial state yields.
 */
package com.renrera.alertness.frozen.ads.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
public fun Preview() {
    // Each page name gives a separate remembered state, keyed on that name.
    val ads = rememberExpressAds("big")
    val ads2 = rememberExpressAds("small")
    val adsLazy = rememberExpressAds("lazy")

    Column(verticalArrangement = Arrangement.Top) {
        Text("big")
        ExpressAdViewScaffold(
            ads,
            Modifier.fillMaxWidth().aspectRatio(4f / 3),
            loadingContent = { CommonBigExpressLoading() },
        )
        Text("small")
        ExpressAdViewScaffold(
            ads2,
            Modifier
                .fillMaxWidth()
                .aspectRatio(3f / 1),
            loadingContent = { CommonSmallExpressLoading() },
            )
        Text("banner")
        // Shares ads2 with the small slot, so both render from the same state.
        ExpressAdViewScaffold(
            ads2,
            Modifier
                .fillMaxWidth()
                .aspectRatio(6f / 1),
            loadingContent = { PreviewBannerLoading() })

        // adsLazy is remembered outside the list, so the state survives the item leaving
        // composition.
        LazyColumn() {
            item {
                Text("LazyListScope")
                ExpressAdViewScaffold(
                    adsLazy,
                    Modifier.fillMaxWidth().aspectRatio(4f / 3),
                    loadingContent = { CommonBigExpressLoading() },
                )
            }
        }
    }

}
