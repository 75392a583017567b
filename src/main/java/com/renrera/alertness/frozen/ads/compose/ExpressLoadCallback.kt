package com.renrera.alertness.frozen.ads.compose

import android.app.Activity
import com.zenralix.matrix.SystemInfo
import com.zenralix.midevex.loader.b
import kotlinx.coroutines.CompletableDeferred
import adsapi.FragmentAd
import adsapi.AdLoadCallback

internal class ExpressLoadCallback(
    val continuation: CompletableDeferred<FragmentAd?>,
    val activity: Activity
) : AdLoadCallback<FragmentAd> {
    override fun onAdLoaded(result: b<FragmentAd>) {
        // The activity is checked again at delivery time; if the check fails, the ad is not passed
        // on and null is reported.
        if (!SystemInfo.h(activity)) {
            result.a()
            continuation.complete(null)
            return
        }
        continuation.complete(result.get())
    }

    /**
     * A failure completes with null, so callers see no ad rather than an error.
     */
    override fun onAdFailed() {
        continuation.complete(null)
    }
}
