package app.topon;

import com.anythink.nativead.api.ATNativeNetworkListener;

/**
 * Keeps the owning handler and declares no callbacks of its own.
 */
public final class NativeNetworkListener implements ATNativeNetworkListener {

    public final AdProviderHandler outer;

    public NativeNetworkListener(AdProviderHandler handler) {
        this.outer = handler;
    }
}
