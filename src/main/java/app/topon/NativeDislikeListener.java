package app.topon;

import com.anythink.nativead.api.ATNativeDislikeListener;

/**
 * Keeps the owning handler and overrides nothing from the base listener.
 */
public final class NativeDislikeListener extends ATNativeDislikeListener {
    public final AdProviderHandler outer;

    public NativeDislikeListener(AdProviderHandler handler) {
        this.outer = handler;
    }

}
