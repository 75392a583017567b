/*
 * Wraps one banner name; toString labels it as AdInner.
 */
package com.renrera.alertness.frozen.friend

data class BottomBannerHolder(
    val bottomBanner: String
) {
    override fun toString(): String = "AdInner(bottomBanner=$bottomBanner)"
}
