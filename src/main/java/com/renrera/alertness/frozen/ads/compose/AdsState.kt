/*
 * Observable Compose state of a nullable view ad with an emptiness check.
 */
package com.renrera.alertness.frozen.ads.compose

import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import ads.ViewAd

@Stable
interface AdsState: State<ViewAd?> {
    override val value: ViewAd?
    fun isEmpty(): Boolean
}
