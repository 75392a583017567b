// Stand-in for the TopOn (AnyThink) SDK: native load result (all optional).
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    default void onNativeAdLoaded() {}

    default void onNativeAdLoadFail(AdError error) {}
}
