// Stand-in for the TradPlus SDK (9.5.0.1): the SDK's current activity.
package com.tradplus.ads.base;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class GlobalTradPlus {
    private static final GlobalTradPlus INSTANCE = new GlobalTradPlus();
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static GlobalTradPlus getInstance() { return INSTANCE; }

    public void refreshContext(Activity a) { activity = new WeakReference<>(a); }

    public Activity getActivity() { return activity.get(); }
}
