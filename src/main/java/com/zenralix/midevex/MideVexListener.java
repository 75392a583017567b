package com.zenralix.midevex;

import java.util.Map;

import ads.controller.AdPriceInfo;

/**
 * Listeners of the ads manager. onClicked is delivered on a show and onShown on an interaction
 * (AdEventHandler); onLoadRequested may refuse a load before the waterfall starts.
 */
public interface MideVexListener {
    interface AdsLoadCallback {
        void onError(String reason);

        void onSuccess();
    }

    void onShown(MideVex ads, Map<String, Object> params);

    void onDismissed();

    void onClicked(MideVex ads);

    void onLoadRequested(AdsLoadCallback callback);

    void onAdsRendered(MideVex ads, AdPriceInfo priceInfo);
}
