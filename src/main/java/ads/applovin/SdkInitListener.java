/*
 * Finishes AppLovin SDK startup for an ApplovinProvider. Under the provider's lock it clears
 * initPending and moves the queued requests into a local list, then replays each one through
 * loadAd outside the lock. Because initPending is already false, replayed requests take the normal
 * load path and are not queued again.
 */
package ads.applovin;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.zenralix.midevex.loader.WaterfallAdsEntry;

import java.util.ArrayList;

public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {

    public final ApplovinProvider provider;

    public SdkInitListener(ApplovinProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration config) {
        ArrayList<WaterfallAdsEntry> pendingRequests = new ArrayList<>();
        synchronized (provider) {
            provider.initPending = false;
            pendingRequests.addAll(provider.pendingRequests);
            provider.pendingRequests.clear();
        }
        pendingRequests.size();
        // Replay the requests that arrived while the SDK was initializing
        for (WaterfallAdsEntry entry : pendingRequests) {
            provider.loadAd(entry.adsType, entry.requestParams, entry.placement, entry.requestId, entry.loadHandler);
        }
    }
}
