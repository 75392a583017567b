package com.renrera.alertness.frozen.splash

import ads.ActivityAd
import ads.AdLoadCallback
import com.zenralix.midevex.loader.AdsHolder

/**
 * Both load outcomes are ignored, so nothing here reacts to the ad result.
 */
internal class AdLoadListener : AdLoadCallback<ActivityAd> {
    override fun onLoadSuccess(adHolder: AdsHolder<ActivityAd>) {}

    override fun onLoadFailure() {}
}
