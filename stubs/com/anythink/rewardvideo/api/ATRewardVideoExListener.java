// Stand-in for the TopOn (AnyThink) SDK: rewarded video events (all optional).
package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATRewardVideoExListener {
    default void onRewardedVideoAdLoaded() {}

    default void onRewardedVideoAdFailed(AdError error) {}

    default void onRewardedVideoAdPlayStart(ATAdInfo info) {}

    default void onRewardedVideoAdPlayClicked(ATAdInfo info) {}

    default void onReward(ATAdInfo info) {}

    default void onRewardedVideoAdClosed(ATAdInfo info) {}
}
