/*
 * Treats a click on the native ad's close button as a dismiss, sent through the owning handler's
 * event helper.
 */
package app.topon;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;

/**
 * The native ad's close button dismisses the ad.
 */
public final class NativeDislikeListener extends ATNativeDislikeListener {
    public final AdProviderHandler outer;

    public NativeDislikeListener(AdProviderHandler handler) {
        this.outer = handler;
    }


    @Override
    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo info) {
        // Routed through the handler's callbackHelper so the dismiss reaches whatever listener it
        // holds.
        outer.callbackHelper.dispatchDismiss();
    }
}
