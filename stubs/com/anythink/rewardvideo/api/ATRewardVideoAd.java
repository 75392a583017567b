// Stand-in for the TopOn (AnyThink) SDK: a rewarded video; closing it after it showed grants the reward.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import standin.ATFullscreen;

public class ATRewardVideoAd extends ATFullscreen {
    private ATRewardVideoExListener listener;

    public ATRewardVideoAd(Context context, String placementId) { super(context, placementId); }

    public void setAdListener(ATRewardVideoExListener l) { listener = l; }

    public void load() { request(); }

    public void show(Activity activity) { present(activity); }

    protected void loaded() { if (listener != null) listener.onRewardedVideoAdLoaded(); }

    protected void failed(AdError e) { if (listener != null) listener.onRewardedVideoAdFailed(e); }

    protected void shown(ATAdInfo i) { if (listener != null) listener.onRewardedVideoAdPlayStart(i); }

    protected void closed(ATAdInfo i) {
        if (listener != null) {
            // Every close grants the reward here; the SDK calls onReward only once the user has
            // earned it.
            listener.onReward(i);
            listener.onRewardedVideoAdClosed(i);
        }
    }
}
