/*
 * One-string value holder, supplied to composables through LocalAdsConfig.
 */
package com.renrera.alertness.frozen.share

data class AdInner(val bottomNativePageName: String)
