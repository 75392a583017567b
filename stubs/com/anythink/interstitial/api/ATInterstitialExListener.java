// Stand-in for the TopOn (AnyThink) SDK: interstitial events (all optional).
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATInterstitialExListener {
    default void onInterstitialAdLoaded() {}

    default void onInterstitialAdLoadFail(AdError error) {}

    default void onInterstitialAdShow(ATAdInfo info) {}

    default void onInterstitialAdClicked(ATAdInfo info) {}

    default void onInterstitialAdClose(ATAdInfo info) {}
}
