/*
 * Each call returns a new BottomBannerHolder built from an empty string.
 */
package com.renrera.alertness.frozen.friend

internal object LocalAdsConfigFactory : () -> BottomBannerHolder {
    override fun invoke(): BottomBannerHolder {
        return BottomBannerHolder("")
    }

}
