/*
 * Forwards the native ad's SDK events to its owning handler. An impression passes on the SDK's ad
 * info; a click becomes an interaction.
 */
package app.topon;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;

/**
 * Hands the native ad's impression and clicks to its owning handler.
 */
public final class NativeEventListener implements ATNativeEventExListener {
    public final AdProviderHandler outer;

    public NativeEventListener(AdProviderHandler handler) {
        this.outer = handler;
    }

    @Override
    public void onAdImpressed(ATNativeAdView view, ATAdInfo info) {
        outer.reportShow(info);
    }

    @Override
    public void onAdClicked(ATNativeAdView view, ATAdInfo info) {
        // Clicks carry null extras, unlike reward-video clicks, which send an action map.
        outer.callbackHelper.dispatchInteraction(null);
    }
}
