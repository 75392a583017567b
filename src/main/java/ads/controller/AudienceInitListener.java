/*
 * Receives the Audience Network initialization result and ignores it, success or failure.
 */
package ads.controller;

import com.facebook.ads.AudienceNetworkAds;

public final class AudienceInitListener implements AudienceNetworkAds.InitListener {
    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult result) {
    }
}
