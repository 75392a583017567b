/*
 * Loads an ad in fragment form and shows it inside Compose. rememberExpressFragmentAds keeps one
 * result object per page name and lifecycle owner; a launched coroutine asks the ad manager for a
 * loader, waits on a deferred that ExpressLoadCallback completes, then stores the fragment ad,
 * null or the failure in that object. BannerFragmentAdView reads that state: it draws nothing when
 * isEmpty is true, a looping Lottie placeholder while there is no fragment, and otherwise
 * AdFragmentLayout, which adds the fragment to a FrameLayout when the view is created and removes
 * it on release.
 */
package com.renrera.alertness.frozen.ads.compose

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.renrera.alertness.frozen.R
import com.zenralix.matrix.SystemInfo
import com.zenralix.midevex.MideVex
import app.ads.config.PageAds
import ads.ActiveAds
import ads.FragmentAd
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred

@Composable
fun AdBannerLoading( modifier: Modifier = Modifier) {
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(2131886080))
    // Translucent black backdrop; clipping keeps the Crop-scaled animation from drawing outside
    // the box.
    Box(
        modifier = modifier
            .background(Color(0x33000000))
            .clipToBounds(),
        contentAlignment = Alignment.Center
    ) {
        LottieAnimation(
            composition = composition,
            modifier = Modifier.fillMaxSize(),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun AdFragmentLayout(
    modifier: Modifier = Modifier,
    adsFragment: Fragment,
    fragmentManager: FragmentManager
) {
    // onRelease removes the same fragment when the view leaves composition, so each fragment added
    // here is taken out again.
    AndroidView(
        factory = { ctx ->
            FrameLayout(ctx).apply {
                // Full width with wrapped height, so the container sizes to whatever the ad
                // fragment inflates.
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The fragment transaction needs a container id, so the layout gets its id before
                // the fragment is added into it.
                id = R.id.adsLayout
                // Allowing state loss keeps the commit from throwing when the view is created
                // after the host has saved its state.
                fragmentManager.beginTransaction()
                    .add(id, adsFragment)
                    .commitAllowingStateLoss()
            }
        },
        modifier = Modifier.fillMaxWidth(),
        onRelease = {
            fragmentManager.beginTransaction()
                .remove(adsFragment)
                .commitAllowingStateLoss()
        }
    )
}

@Composable
fun BannerFragmentAdView(
    modifier: Modifier = Modifier,
    ads: FragmentAdsState,
    fragmentManager: FragmentManager
) {
    // Returning before the Column means an empty state takes up no space at all.
    if (ads.isEmpty()) return
    // 61 dp is the 5 dp divider plus the 56 dp loading placeholder.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(61.dp),
        verticalArrangement = Arrangement.Top
    ) {
        val adsFragment = ads.value?.getFragment()
        Divider(thickness = 5.dp, color = Color.White)
        if (adsFragment != null) {
            AdFragmentLayout(
                modifier = Modifier.fillMaxWidth(),
                adsFragment = adsFragment,
                fragmentManager = fragmentManager
            )
        } else {
            // Shown when value is null or getFragment gave null, so the slot keeps its height
            // while loading.
            AdBannerLoading(modifier = Modifier.fillMaxWidth().height(56.dp))
        }
    }
}

@Composable
fun rememberExpressFragmentAds(adsPageName: String): ExpressFragmentAdsResultImpl {
    val lifecycleOwner = LocalLifecycleOwner.current
    // A new result object is made when the page name or lifecycle owner changes; other
    // recompositions reuse the same one.
    val ads = remember(adsPageName, lifecycleOwner) {
        mutableStateOf(ExpressFragmentAdsResultImpl())
    }
    // Previews return the empty result and never start a load.
    if (LocalInspectionMode.current) return ads.value
    val act = LocalContext.current
    // Only an Activity context starts loading; any other context leaves the result as created.
    if (act is Activity) {
        LaunchedEffect(adsPageName) {
            val continuation = CompletableDeferred<FragmentAd?>()
            // A page refused by PageAds fails the deferred, so await throws and the catch below
            // stores BlackListException as the error.
            if (!PageAds.isPageAdAllowed(adsPageName)) {
                continuation.completeExceptionally(BlackListException())
            } else {
                if (SystemInfo.isActivityAlive(act)) {
                    val loader =
                        ActiveAds.manager.createLoader<FragmentAd>(adsPageName, MideVex.AdsApiStyle.EXPRESS_ADS)
                    // Request the express ad in fragment form
                    if (loader != null && !loader.isAttached()) {
                        // Only a loader that is not yet attached gets the flag; an attached one
                        // keeps its existing request params.
                        loader.request.params["fragment"] = true
                    }
                    if (loader != null) {
                        loader.attach(act)
                        loader.setListener(ExpressLoadCallback(continuation, act))
                        loader.load()
                    } else {
                        // A missing loader, like a dead activity below, completes with null, which
                        // setResult receives as a normal result, not an error.
                        continuation.complete(null)
                    }
                } else continuation.complete(null)
            }
            try {
                val result = continuation.await()
                ads.value.setResult(result)
            } catch (e: CancellationException) {
                // Cancellation, such as the page name changing or the composable leaving, must
                // propagate instead of being stored as an error.
                throw e
            } catch (e: Exception) {
                ads.value.let {
                    // Locks the result object and checks isComplete so a late error does not
                    // overwrite a result already marked complete.
                    synchronized(it) {
                        if (!it.isComplete.value) {
                            it.errorState.value = e
                            it.finished = true
                        }
                    }
                }
            }
        }
    }
    return ads.value
}
