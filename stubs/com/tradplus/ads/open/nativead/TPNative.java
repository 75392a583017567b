// Stand-in for the TradPlus SDK (9.5.0.1): a native ad rendered into a container (the given layout, else the word "Ad").
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import standin.StandIn;

public class TPNative {
    private final Context context;
    private final String unitId;
    private NativeAdListener listener;
    private TPAdInfo ready;

    public TPNative(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setAdListener(NativeAdListener l) { listener = l; }

    public void loadAd() {
        StandIn.post(() -> {
            if (listener == null) return;
            if (StandIn.validId(unitId)) {
                ready = new TPAdInfo(unitId);
                listener.onAdLoaded(ready);
            } else {
                listener.onAdFailed(TPAdError.invalidUnit());
            }
        });
    }

    public void showAd(ViewGroup container, int layoutId) {
        if (ready == null || container == null) return;
        container.removeAllViews();
        try {
            // Only the layout is inflated; unlike the SDK, no title, image or other ad content is
            // bound into its views.
            LayoutInflater.from(container.getContext()).inflate(layoutId, container, true);
        } catch (RuntimeException e) {
            container.addView(StandIn.labelView(container.getContext()));
        }
        if (listener != null) listener.onAdImpression(ready);
    }

    public void onDestroy() {
        listener = null;
        ready = null;
    }
}
