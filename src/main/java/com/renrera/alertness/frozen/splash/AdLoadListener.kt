/*
 * Implements the ad load listener with empty callbacks, so load success and failure are both
 * ignored.
 */
package com.renrera.alertness.frozen.splash

import ads.ActivityAd
import adapi.AdListener
import com.zenralix.midevex.loader.AdsHolder

internal class AdLoadListener : AdListener<ActivityAd> {
    override fun onLoaded(adHolder: AdsHolder<ActivityAd>) {}

    override fun onFailed() {}
}
