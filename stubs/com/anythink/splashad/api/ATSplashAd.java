// Stand-in for the TopOn (AnyThink) SDK: a splash ad, shown as the placeholder screen.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

import standin.ATFullscreen;

public class ATSplashAd extends ATFullscreen {
    private ATSplashExListener listener;
    private Map<String, Object> localExtra;

    /**
     * timeoutMs and defaultConfig go unused here; the SDK gives up after timeoutMs.
     */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int timeoutMs, String defaultConfig) {
        super(context, placementId);
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {}

    public void setLocalExtra(Map<String, Object> extra) { localExtra = extra; }

    public void setAdListener(ATSplashExListener l) { listener = l; }

    public void loadAd() { request(); }

    /**
     * The SDK shows the splash in container; this stub ignores it.
     */
    public void show(Activity activity, ViewGroup container) { present(activity); }

    protected void loaded() { if (listener != null) listener.onAdLoaded(false); }

    protected void failed(AdError e) { if (listener != null) listener.onNoAdError(e); }

    protected void shown(ATAdInfo i) { if (listener != null) listener.onAdShow(i); }

    protected void closed(ATAdInfo i) { if (listener != null) listener.onAdDismiss(i); }
}
