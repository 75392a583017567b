package ads;

import android.app.Activity;

import ads.controller.AdsManager;

/**
 * Where the app and the adapters find the running ads manager (which hands out loaders) and the
 * screen in front.
 */
public final class ActiveAds {
    public static AdsManager manager;
    /** The resumed activity, for SDKs that need one; null when none is. */
    public static Activity currentActivity;
    /** Version of the ads configuration in use. */
    public static long version;
}
