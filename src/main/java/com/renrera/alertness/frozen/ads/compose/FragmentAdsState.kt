/*
 * Observable Compose state of a nullable fragment ad, plus an emptiness check.
 */
package com.renrera.alertness.frozen.ads.compose

import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import ads.FragmentAd

@Stable
interface FragmentAdsState : State<FragmentAd?> {
    override val value: FragmentAd?
    fun isEmpty(): Boolean
}
