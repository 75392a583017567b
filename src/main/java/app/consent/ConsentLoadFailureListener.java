/*
 * Handles a failed consent-information update. It logs the error under request_error with the time
 * since the request began, then hands the error and current status string to the callback, leaving
 * the cached consent values untouched.
 */
package app.consent;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentLoadFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentManager.ConsentCallback callback;
    public final ConsentManager manager;
    public final long requestTime;

    /**
     * The parameter type makes the callback a ConsentResultForwarder, which applies third-party
     * consent before reaching the caller's callback.
     */
    public ConsentLoadFailureListener(ConsentManager consentManager, long j, ConsentResultForwarder consentCallback) {
        this.manager = consentManager;
        this.requestTime = j;
        this.callback = consentCallback;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public final void onConsentInfoUpdateFailure(FormError formError) {
        ConsentManager consentManager = this.manager;
        consentManager.consentInfo.canRequestAds();
        consentManager.logConsentResult(System.currentTimeMillis() - this.requestTime, formError, "request_error");
        this.callback.onConsentResult(formError, consentManager.getConsentStatusString());
    }
}
