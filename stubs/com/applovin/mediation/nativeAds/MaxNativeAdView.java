// Stand-in for AppLovin MAX: a native ad view; the given layout when there is one, else the word "Ad".
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.StandIn;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        View layout = null;
        try {
            layout = LayoutInflater.from(context).inflate(binder.layoutResourceId, this, false);
        } catch (RuntimeException ignored) {
        }
        if (layout == null) {
            StandIn.label(this);
        } else {
            addView(layout);
            View title = findViewById(binder.titleTextViewId);
            // Only the title is filled in, while MAX fills every bound view.
            if (title instanceof TextView) ((TextView) title).setText("Ad");
        }
    }

    public MaxNativeAdView(Context context) {
        super(context);
        binder = null;
        StandIn.label(this);
    }
}
