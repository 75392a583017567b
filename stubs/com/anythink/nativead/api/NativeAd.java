// Stand-in for the TopOn (AnyThink) SDK: a loaded native ad; renders the word "Ad" into its container.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

import standin.StandIn;

public class NativeAd {
    private final ATAdInfo info;
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(ATAdInfo info) { this.info = info; }

    public void setNativeEventListener(ATNativeEventExListener l) { eventListener = l; }

    public void setDislikeCallbackListener(ATNativeDislikeListener l) { dislikeListener = l; }

    public void renderAdContainer(ATNativeAdView view) {
        view.removeAllViews();
        StandIn.label(view);
        if (eventListener != null) eventListener.onAdImpressed(view, info);
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }
}
