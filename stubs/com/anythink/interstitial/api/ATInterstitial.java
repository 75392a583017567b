// Stand-in for the TopOn (AnyThink) SDK: an interstitial ad.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import standin.ATFullscreen;

public class ATInterstitial extends ATFullscreen {
    private ATInterstitialExListener listener;

    public ATInterstitial(Context context, String placementId) { super(context, placementId); }

    public void setAdListener(ATInterstitialExListener l) { listener = l; }

    public void load() { request(); }

    public void show(Activity activity) { present(activity); }

    protected void loaded() { if (listener != null) listener.onInterstitialAdLoaded(); }

    protected void failed(AdError e) { if (listener != null) listener.onInterstitialAdLoadFail(e); }

    protected void shown(ATAdInfo i) { if (listener != null) listener.onInterstitialAdShow(i); }

    protected void closed(ATAdInfo i) { if (listener != null) listener.onInterstitialAdClose(i); }
}
