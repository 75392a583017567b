// Stand-in for Google Mobile Ads: a banner view showing the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.StandIn;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;
    private boolean loaded;
    private boolean impressed;

    public AdView(Context context) {
        super(context);
        StandIn.label(this);
    }

    public void setAdUnitId(String id) { adUnitId = id; }

    public void setAdSize(AdSize size) { adSize = size; }

    public AdSize getAdSize() { return adSize; }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { paidListener = listener; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void loadAd(AdRequest request) {
        StandIn.post(() -> {
            if (listener == null) return;
            if (!StandIn.validId(adUnitId)) {
                listener.onAdFailedToLoad(LoadAdError.invalidUnit());
                return;
            }
            responseInfo = new ResponseInfo();
            loaded = true;
            listener.onAdLoaded();
            if (isAttachedToWindow()) impression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) impression();
    }

    private void impression() {
        if (impressed) return;
        impressed = true;
        if (listener != null) listener.onAdImpression();
        // Revenue is always zero micros in USD, with precision type 0.
        if (paidListener != null) paidListener.onPaidEvent(new AdValue(0, "USD", 0));
    }

    /**
     * Empty here and in resume, while Google Mobile Ads pauses and resumes the view's ad work.
     */
    public void pause() {}

    public void resume() {}

    public void destroy() { listener = null; paidListener = null; }
}
