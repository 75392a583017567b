// Stand-in for Google Mobile Ads: MobileAds.initialize reports every adapter ready.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

import standin.StandIn;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Reports a single ready entry, not one entry for each mediation adapter.
        InitializationStatus status = () -> Collections.singletonMap("com.google.android.gms.ads.MobileAds",
                new AdapterStatus(AdapterStatus.State.READY, "ready"));
        if (listener != null) StandIn.post(() -> listener.onInitializationComplete(status));
    }
}
