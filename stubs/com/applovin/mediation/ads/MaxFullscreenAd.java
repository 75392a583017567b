// Stand-in for AppLovin MAX: what interstitial, app-open and rewarded ads share: load answer and the placeholder "Ad" screen.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

import standin.AdScreen;
import standin.StandIn;

public abstract class MaxFullscreenAd {
    protected final String adUnitId;
    protected final Context context;
    private final MaxAdFormat format;
    protected MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    protected MaxFullscreenAd(String adUnitId, Context context, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.context = context;
        this.format = format;
    }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { revenueListener = listener; }

    public boolean isReady() { return ad != null; }

    public void loadAd() {
        StandIn.post(() -> {
            // With no listener set, this stub loads nothing and isReady stays false; AppLovin MAX
            // loads the ad anyway and only skips the callbacks.
            if (listener == null) return;
            if (!StandIn.validId(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, MaxError.invalidUnit());
                return;
            }
            ad = MaxAd.of(adUnitId, format);
            listener.onAdLoaded(ad);
        });
    }

    public void showAd() {
        MaxAd shown = ad;
        if (shown == null) return;
        ad = null;
        AdScreen.show(context, AdScreen.class, new AdScreen.Events() {
            @Override
            public void onShown() {
                if (listener != null) listener.onAdDisplayed(shown);
                if (revenueListener != null) revenueListener.onAdRevenuePaid(shown);
            }

            @Override
            public void onDismissed() {
                beforeHidden(shown);
                if (listener != null) listener.onAdHidden(shown);
            }
        });
    }

    protected void beforeHidden(MaxAd ad) {}

    public void destroy() {
        listener = null;
        revenueListener = null;
        ad = null;
    }
}
