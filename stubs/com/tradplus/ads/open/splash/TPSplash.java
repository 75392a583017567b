// Stand-in for the TradPlus SDK (9.5.0.1): a splash (app-open) ad, shown as the placeholder screen over the given container's screen.
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import standin.TPFullscreen;

public class TPSplash extends TPFullscreen {
    private SplashAdListener listener;

    public TPSplash(Context context, String unitId) { super(context, unitId); }

    public void setAdListener(SplashAdListener l) { listener = l; }

    public void loadAd(ViewGroup container) { loadAd(); }

    /**
     * The ad never goes into the container here; the SDK renders the splash inside the given
     * container.
     */
    public void showAd(ViewGroup container) { present(container != null ? container.getContext() : null); }

    protected void loaded(TPAdInfo i) { if (listener != null) listener.onAdLoaded(i); }

    protected void failed(TPAdError e) { if (listener != null) listener.onAdFailed(e); }

    protected void impression(TPAdInfo i) { if (listener != null) listener.onAdImpression(i); }

    protected void closed(TPAdInfo i) { if (listener != null) listener.onAdClosed(i); }

    @Override
    public void onDestroy() { super.onDestroy(); listener = null; }
}
