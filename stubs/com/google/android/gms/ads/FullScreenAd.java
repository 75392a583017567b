// Stand-in for Google Mobile Ads: what the interstitial, app-open and rewarded ads share: load answer and the placeholder screen.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;

import standin.AdScreen;
import standin.StandIn;

public abstract class FullScreenAd {
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;

    /** Answers a load on the main thread: the ad, or an invalid-request error without an ad unit id. */
    protected static <T extends FullScreenAd> void answer(String adUnitId, T ad, java.util.function.Consumer<T> loaded,
                                                          java.util.function.Consumer<LoadAdError> failed) {
        StandIn.post(() -> {
            if (StandIn.validId(adUnitId)) loaded.accept(ad); else failed.accept(LoadAdError.invalidUnit());
        });
    }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.paidListener = listener; }

    protected void present(Context activity, Runnable beforeDismiss) {
        AdScreen.show(activity, AdActivity.class, new AdScreen.Events() {
            @Override
            public void onShown() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdImpression();
                }
                if (paidListener != null) paidListener.onPaidEvent(new AdValue(0, "USD", 0));
            }

            @Override
            public void onDismissed() {
                if (beforeDismiss != null) beforeDismiss.run();
                if (callback != null) callback.onAdDismissedFullScreenContent();
            }
        });
    }

    public void show(Activity activity) { present(activity, null); }
}
