// Stand-in for AppLovin MAX: a banner view showing the word "Ad".
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

import standin.StandIn;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private final Map<String, String> extras = new HashMap<>();
    private boolean autoRefresh = true;
    private MaxAd ad;
    private boolean displayed;

    public MaxAdView(String adUnitId, AppLovinSdk sdk, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        StandIn.label(this);
    }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { revenueListener = listener; }

    public void setExtraParameter(String key, String value) { extras.put(key, value); }

    /**
     * Only sets the flag: this stub never reloads, while MAX refreshes a shown banner by itself
     * while auto-refresh is on.
     */
    public void startAutoRefresh() { autoRefresh = true; }

    public void stopAutoRefresh() { autoRefresh = false; }

    public boolean isAutoRefresh() { return autoRefresh; }

    public void loadAd() {
        StandIn.post(() -> {
            if (listener == null) return;
            if (!StandIn.validId(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, MaxError.invalidUnit());
                return;
            }
            ad = MaxAd.of(adUnitId, MaxAdFormat.BANNER);
            listener.onAdLoaded(ad);
            if (isAttachedToWindow()) display();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad != null) display();
    }

    private void display() {
        if (displayed) return;
        displayed = true;
        if (listener != null) listener.onAdDisplayed(ad);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
