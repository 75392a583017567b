// Stand-in for the TopOn (AnyThink) SDK: splash events (all optional).
package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATSplashExListener {
    default void onAdLoaded(boolean isTimeout) {}

    default void onNoAdError(AdError error) {}

    default void onAdShow(ATAdInfo info) {}

    default void onAdClick(ATAdInfo info) {}

    default void onAdDismiss(ATAdInfo info) {}
}
