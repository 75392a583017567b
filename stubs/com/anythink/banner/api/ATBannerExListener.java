// Stand-in for the TopOn (AnyThink) SDK: banner events (all optional).
package com.anythink.banner.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATBannerExListener {
    default void onBannerLoaded() {}

    default void onBannerFailed(AdError error) {}

    default void onBannerShow(ATAdInfo info) {}

    default void onBannerClicked(ATAdInfo info) {}

    default void onBannerClose(ATAdInfo info) {}
}
