// Stand-in for the TopOn (AnyThink) SDK: requests a native ad.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import standin.StandIn;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd ready;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * No request leaves the device here; the SDK fetches the ad from ad networks and may find
     * none.
     */
    public void makeAdRequest() {
        StandIn.post(() -> {
            if (!StandIn.validId(placementId)) {
                if (listener != null) listener.onNativeAdLoadFail(AdError.invalidPlacement());
                return;
            }
            ready = new NativeAd(new ATAdInfo(placementId));
            if (listener != null) listener.onNativeAdLoaded();
        });
    }

    /** Hands out the loaded ad once. */
    public NativeAd getNativeAd() {
        NativeAd ad = ready;
        ready = null;
        return ad;
    }
}
