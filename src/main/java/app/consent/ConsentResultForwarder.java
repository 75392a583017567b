/*
 * Wraps the caller's callback so that each consent result, success or failure, first pushes
 * third-party consent settings and releases initLatch if ads may be requested, and only then
 * reaches the caller.
 */
package app.consent;

import com.google.android.ump.FormError;

public final class ConsentResultForwarder implements ConsentManager.ConsentCallback {
    public final ConsentManager.ConsentCallback callback;
    public final ConsentManager manager;

    public ConsentResultForwarder(ConsentManager consentManager, ConsentManager.ConsentCallback consentCallback) {
        this.manager = consentManager;
        this.callback = consentCallback;
    }

    @Override // app.consent.ConsentManager.ConsentCallback
    public final void onConsentResult(FormError formError, String str) {
        ConsentManager consentManager = this.manager;
        consentManager.applyThirdPartyConsent(consentManager.context);
        if (consentManager.canRequestAds()) {
            // One countDown suffices; later ones on the zero latch have no effect.
            consentManager.initLatch.countDown();
        }
        this.callback.onConsentResult(formError, str);
    }
}
