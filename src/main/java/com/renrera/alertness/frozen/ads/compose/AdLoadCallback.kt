/*
 * Adapts an ad listener to a coroutine: whoever awaits the deferred gets the loaded ViewAd, or
 * null when loading fails or the activity is no longer alive.
 */
package com.renrera.alertness.frozen.ads.compose

import android.app.Activity
import com.zenralix.matrix.SystemInfo
import com.zenralix.midevex.loader.AdsHolder
import kotlinx.coroutines.CompletableDeferred
import adapi.AdListener
import ads.ViewAd

class AdLoadCallback(private val continuation: CompletableDeferred<ViewAd?>, val activity: Activity) :
    AdListener<ViewAd> {
    override fun onLoaded(adsHolder: AdsHolder<ViewAd>) {
        if (!SystemInfo.isActivityAlive(
                activity
            )
        ) {
            // The ad is never handed to the caller in this branch, so its holder is released
            // before completing with null.
            adsHolder.release()
            continuation.complete(null)
            return
        }
        continuation.complete(adsHolder.get())
    }

    override fun onFailed() {
        continuation.complete(null)
    }
}
