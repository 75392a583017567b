/*
 * Turns ad loader callbacks into completion of a deferred that a coroutine awaits; each callback
 * completes it with the fragment ad or null.
 */
package com.renrera.alertness.frozen.ads.compose

import android.app.Activity
import com.zenralix.matrix.SystemInfo
import com.zenralix.midevex.loader.AdsHolder
import kotlinx.coroutines.CompletableDeferred
import ads.FragmentAd
import adapi.AdListener

internal class ExpressLoadCallback(
    val continuation: CompletableDeferred<FragmentAd?>,
    val activity: Activity
) : AdListener<FragmentAd> {
    override fun onLoaded(result: AdsHolder<FragmentAd>) {
        // An ad that arrives after the activity has died is released at once and reported as no
        // ad.
        if (!SystemInfo.isActivityAlive(activity)) {
            result.release()
            continuation.complete(null)
            return
        }
        continuation.complete(result.get())
    }

    override fun onFailed() {
        continuation.complete(null)
    }
}
