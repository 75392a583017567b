// Stand-in for the TradPlus SDK (9.5.0.1): a rewarded ad; closing it after it showed grants the reward.
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import standin.TPFullscreen;

public class TPReward extends TPFullscreen {
    private RewardAdListener listener;

    public TPReward(Context context, String unitId) { super(context, unitId); }

    public void setAdListener(RewardAdListener l) { listener = l; }

    public void showAd(Activity activity, String sceneId) { present(activity); }

    protected void loaded(TPAdInfo i) { if (listener != null) listener.onAdLoaded(i); }

    protected void failed(TPAdError e) { if (listener != null) listener.onAdFailed(e); }

    protected void impression(TPAdInfo i) { if (listener != null) listener.onAdImpression(i); }

    protected void closed(TPAdInfo i) {
        if (listener != null) {
            // Every close after a show rewards here; the SDK calls onAdReward only once the reward
            // is earned.
            listener.onAdReward(i);
            listener.onAdClosed(i);
        }
    }

    @Override
    public void onDestroy() { super.onDestroy(); listener = null; }
}
