package com.renrera.alertness.frozen.friend

/**
 * Fallback when no config is provided; each call builds a fresh AdConfig.
 */
internal object LocalAdsConfigDefault : () -> AdConfig {
    override fun invoke(): AdConfig {
        return AdConfig("")
    }

}
