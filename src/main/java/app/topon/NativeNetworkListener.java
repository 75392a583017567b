/*
 * Passes the native ad's load result to its owning handler. Success goes to onNativeLoaded;
 * failure goes to reportFailed with the SDK error.
 */
package app.topon;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;

/**
 * Hands the native load result to its owning handler.
 */
public final class NativeNetworkListener implements ATNativeNetworkListener {

    public final AdProviderHandler outer;

    public NativeNetworkListener(AdProviderHandler handler) {
        this.outer = handler;
    }

    @Override
    public void onNativeAdLoaded() {
        outer.onNativeLoaded();
    }

    @Override
    public void onNativeAdLoadFail(AdError error) {
        // The SDK error object is passed through unchanged so the handler can report its code and
        // description.
        outer.reportFailed(error);
    }
}
