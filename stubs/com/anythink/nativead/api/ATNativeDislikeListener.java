// Stand-in for the TopOn (AnyThink) SDK: the native ad's close button.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public abstract class ATNativeDislikeListener {
    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo info) {}
}
