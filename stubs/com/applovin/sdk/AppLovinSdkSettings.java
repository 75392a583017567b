// Stand-in for AppLovin MAX: SDK settings.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean muted;
    private boolean locationCollection = true;

    public void setMuted(boolean muted) { this.muted = muted; }

    public boolean isMuted() { return muted; }

    public void setLocationCollectionEnabled(boolean enabled) { locationCollection = enabled; }

    public boolean isLocationCollectionEnabled() { return locationCollection; }
}
