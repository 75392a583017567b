/*
 * Holds one string, centerNativeAds, with data-class equality and copy.
 */
package com.renrera.alertness.frozen.nearby

data class AdInner(val centerNativeAds : String )
