// Stand-in for the TradPlus SDK (9.5.0.1): an interstitial ad.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import standin.TPFullscreen;

public class TPInterstitial extends TPFullscreen {
    private InterstitialAdListener listener;

    public TPInterstitial(Context context, String unitId) { super(context, unitId); }

    public void setAdListener(InterstitialAdListener l) { listener = l; }

    /**
     * Nothing here ever calls onAdClicked, whereas the SDK reports taps on the shown ad.
     */
    public void showAd(Activity activity, String sceneId) { present(activity); }

    protected void loaded(TPAdInfo i) { if (listener != null) listener.onAdLoaded(i); }

    protected void failed(TPAdError e) { if (listener != null) listener.onAdFailed(e); }

    protected void impression(TPAdInfo i) { if (listener != null) listener.onAdImpression(i); }

    protected void closed(TPAdInfo i) { if (listener != null) listener.onAdClosed(i); }

    @Override
    public void onDestroy() { super.onDestroy(); listener = null; }
}
