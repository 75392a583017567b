/*
 * Hosts ad Views in Compose and loads them per page name. rememberExpressAds keeps a state holder
 * and, in a LaunchedEffect, asks for an express-style loader whose callback completes a
 * CompletableDeferred; the awaited result or error is written into the holder.
 * ExpressAdViewScaffold then draws nothing when the holder reports isEmpty(), the ad view when one
 * exists, and the loading content otherwise.
 */
package com.renrera.alertness.frozen.ads.compose

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import ads.ActiveAds
import ads.ViewAd
import app.ads.config.PageAds
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.renrera.alertness.frozen.R
import com.zenralix.matrix.SystemInfo
import com.zenralix.midevex.MideVex
import kotlinx.coroutines.CompletableDeferred

/**
 * Hosts an ad View created elsewhere and fills all available space; factory returns the existing
 * instance rather than building one.
 */
@Composable
public fun AdContent(adView: View) {
    AndroidView(
        factory = { adView },
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * Same hosting as AdContent, but the size comes from the caller's modifier.
 */
@Composable
public fun BannerAdContent(modifier: Modifier = Modifier, adView: View) {
    AndroidView(
        factory = { adView },
        modifier = modifier,
    )
}


/**
 * Big placeholder: a translucent black backdrop with a looping Lottie animation cropped to fill,
 * with clipToBounds keeping the crop overflow inside the box.
 */
@Preview(showBackground = true)
@Composable
public fun CommonBigExpressLoading() {
    Box(
        Modifier
            .fillMaxSize()
            .background(Color(0x33000000))
            .clipToBounds(), contentAlignment = Alignment.Center
    ) {
        val composition by
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_1))

        LottieAnimation(
            composition = composition,
            modifier = Modifier.fillMaxSize(),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Small placeholder: a fixed text label on yellow, centred over the same backdrop.
 */
@Composable
public fun CommonSmallExpressLoading() {
    Box(
        Modifier
            .fillMaxSize()
            .background(Color(0x33000000)), contentAlignment = Alignment.Center
    ) {
        Text(
            "loadingView",
            textAlign = TextAlign.Center, modifier = Modifier.background(Color.Yellow)
        )
    }
}


@Composable
public fun ExpressAdViewScaffold(
    expressAds: AdsState,
    modifier: Modifier = Modifier,
    loadingContent: @Composable () -> Unit,
) {
    // Returning before the Box emits nothing, so no space is reserved for an empty state.
    if (expressAds.isEmpty()) return
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // A null value or a null view both fall through to the loading content.
        expressAds.value?.getView()?.let {
            AdContent(adView = it)
        } ?: run {
            loadingContent()
        }
    }
}

/**
 * Banner placeholder built like the big one, with a different animation and no clipping.
 */
@Preview
@Composable
public fun PreviewBannerLoading() {
    Box(
        Modifier
            .fillMaxSize()
            .background(Color(0x33000000)),
        contentAlignment = Alignment.Center
    ) {
        val composition by
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_banner))

        LottieAnimation(
            composition = composition,
            modifier = Modifier.fillMaxSize(),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
public fun rememberExpressAds(adsPageName: String): ExpressAdsResultImpl {
    val context = LocalContext.current
    return rememberExpressAdsInner(context, adsPageName, adsPageName)
}


@Composable
public fun rememberExpressAdsInner(
    context: Context,
    adsPageName: String,
    key: Any
): ExpressAdsResultImpl {
    val lifecycleOwner = LocalLifecycleOwner.current
    // A new holder is made only when key or lifecycle owner changes; otherwise the same holder is
    // kept and later filled through setResult or setError.
    val adsState: MutableState<ExpressAdsResultImpl> =
        remember(key, lifecycleOwner) { mutableStateOf(ExpressAdsResultImpl()) }
    val inspectionMode = LocalInspectionMode.current
    // Loading needs an Activity to attach the loader and check liveness; in preview or with
    // another context the holder keeps its initial value.
    if (!inspectionMode && context is Activity) {
        LaunchedEffect(key) {
            // Receives one outcome from three paths: a BlackListException, a null result, or the
            // loader callback.
            val deferred = CompletableDeferred<ViewAd?>()
            if (!PageAds.isPageAdAllowed(adsPageName)) {
                deferred.completeExceptionally(BlackListException())
            } else {
                if (!SystemInfo.isActivityAlive(context)) {
                    deferred.complete(null)
                } else {
                    // The loader completes the deferred through its callback
                    val loader = ActiveAds.manager.createLoader<ViewAd>(adsPageName, MideVex.AdsApiStyle.EXPRESS_ADS)
                    if (loader != null) {
                        loader.attach(context)
                        loader.setListener(AdLoadCallback(deferred, context))
                        loader.load()
                    } else {
                        deferred.complete(null)
                    }
                }
            }
            // await suspends until the deferred completes; an exceptional completion rethrows here
            // and is stored with setError.
            try {
                adsState.value.setResult(deferred.await())
            } catch (e: Exception) {
                adsState.value.setError(e)
            }
        }
    }
    // Returns the holder object itself, the one the effect writes into after loading.
    return adsState.value
}
