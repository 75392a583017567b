/*
 * Each call of this lambda builds a new AdInner.
 */
package com.renrera.alertness.frozen.share

internal val localAdsConfig = { AdInner("") }
