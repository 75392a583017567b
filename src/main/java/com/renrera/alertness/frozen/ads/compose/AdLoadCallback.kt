package com.renrera.alertness.frozen.ads.compose

import android.app.Activity
import com.zenralix.matrix.SystemInfo
import com.zenralix.midevex.loader.AdsHolder
import kotlinx.coroutines.s_2
import ads.AdCacheQueue
import ads.ViewAd

class AdLoadCallback(private val continuation: s_2<ViewAd?>, val activity: Activity) :
    AdCacheQueue<ViewAd?> {
    override fun onAdLoaded(adsHolder: AdsHolder) {
        // If the activity is gone, the loaded ad is released and null is passed on instead, so it
        // is never shown.
        if (!SystemInfo.isActivityAlive(
                activity
            )
        ) {
            adsHolder.release()
            continuation.p(null)
            return
        }
        continuation.p(adsHolder.get() as ViewAd)
    }

    override fun onAdFailed() {
        continuation.p(null)
    }
}
