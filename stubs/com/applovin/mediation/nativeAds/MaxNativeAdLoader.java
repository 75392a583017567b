// Stand-in for AppLovin MAX: loads a native ad into a given or a plain view.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

import standin.StandIn;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, AppLovinSdk sdk, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { revenueListener = listener; }

    public void loadAd() { loadAd(null); }

    public void loadAd(MaxNativeAdView view) {
        StandIn.post(() -> {
            if (listener == null) return;
            if (!StandIn.validId(adUnitId)) {
                listener.onNativeAdLoadFailed(adUnitId, MaxError.invalidUnit());
                return;
            }
            MaxAd ad = MaxAd.of(adUnitId, MaxAdFormat.NATIVE);
            listener.onNativeAdLoaded(view != null ? view : new MaxNativeAdView(context), ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    /**
     * Empty body here, while MAX releases the given native ad's resources.
     */
    public void destroy(MaxAd ad) {}

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
