package com.renrera.alertness.frozen.friend

/**
 * Fallback when no config is provided; each call builds a fresh BottomNativePage.
 */
internal object LocalAdsConfigDefault : () -> BottomNativePage {
    override fun invoke(): BottomNativePage {
        return BottomNativePage("")
    }

}
