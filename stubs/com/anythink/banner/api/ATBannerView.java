// Stand-in for the TopOn (AnyThink) SDK: a banner view showing the word "Ad".
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import standin.StandIn;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerExListener listener;
    private ATAdInfo ready;
    private boolean shown;

    public ATBannerView(Context context) { super(context); }

    public void setPlacementId(String id) { placementId = id; }

    public void setBannerAdListener(ATBannerExListener l) { listener = l; }

    /**
     * This stub fakes a served ad on a posted task; the SDK requests one over the network and may
     * get none.
     */
    public void loadAd() {
        StandIn.post(() -> {
            if (listener == null) return;
            if (!StandIn.validId(placementId)) {
                listener.onBannerFailed(AdError.invalidPlacement());
                return;
            }
            ready = new ATAdInfo(placementId);
            StandIn.label(this);
            listener.onBannerLoaded();
            if (isAttachedToWindow()) show();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ready != null) show();
    }

    private void show() {
        if (shown) return;
        shown = true;
        if (listener != null) listener.onBannerShow(ready);
    }

    public void destroy() { listener = null; }
}
