// Stand-in for the TradPlus SDK (9.5.0.1): a banner view showing the word "Ad".
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import standin.StandIn;

public class TPBanner extends FrameLayout {
    private BannerAdListener listener;
    private boolean autoShow = true;
    private TPAdInfo ready;

    public TPBanner(Context context) { super(context); }

    public void setAdListener(BannerAdListener l) { listener = l; }

    public void closeAutoShow() { autoShow = false; }

    public void loadAd(String unitId) {
        StandIn.post(() -> {
            // Without a listener set before loadAd, nothing loads here and showAd stays empty; the
            // SDK loads regardless.
            if (listener == null) return;
            if (!StandIn.validId(unitId)) {
                listener.onAdFailed(TPAdError.invalidUnit());
                return;
            }
            ready = new TPAdInfo(unitId);
            listener.onAdLoaded(ready);
            if (autoShow) showAd();
        });
    }

    public void showAd() {
        if (ready == null || getChildCount() > 0) return;
        StandIn.label(this);
        if (listener != null) listener.onAdImpression(ready);
    }

    public void onDestroy() {
        listener = null;
        ready = null;
    }
}
