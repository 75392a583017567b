package app.topon;

import com.anythink.nativead.api.ATNativeEventExListener;

/**
 * Declares no methods, so every event falls to the interface's default behaviour.
 */
public final class NativeEventListener implements ATNativeEventExListener {}
