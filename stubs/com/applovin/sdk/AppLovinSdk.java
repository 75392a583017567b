// Stand-in for AppLovin MAX: the SDK object; reports version 12.1.0 and initializes at once.
package com.applovin.sdk;

import android.content.Context;

import standin.StandIn;

public class AppLovinSdk {
    public static final String VERSION = "12.1.0";
    private static AppLovinSdk instance;
    public final Context context;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration config);
    }

    private AppLovinSdk(Context context) { this.context = context; }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk(context.getApplicationContext());
        return instance;
    }

    public void setMediationProvider(String provider) { mediationProvider = provider; }

    public String getMediationProvider() { return mediationProvider; }

    public AppLovinSdkSettings getSettings() { return settings; }

    /**
     * Answers at once with an empty configuration, without the network setup that AppLovin MAX
     * does before it calls the listener.
     */
    public void initializeSdk(SdkInitializationListener listener) {
        if (listener != null) StandIn.post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }
}
