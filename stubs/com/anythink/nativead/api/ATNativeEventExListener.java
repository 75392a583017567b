// Stand-in for the TopOn (AnyThink) SDK: native ad events (all optional).
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeEventExListener {
    default void onAdImpressed(ATNativeAdView view, ATAdInfo info) {}

    default void onAdClicked(ATNativeAdView view, ATAdInfo info) {}
}
