/*
 * Handles a successful consent-information update by asking the UMP library to show the consent
 * form only if it is required. It chains a ConsentFormDismissListener that finishes the request
 * with the same start time and callback.
 */
package app.consent;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentLoadSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    /**
     * Stored as Activity because the form-loading call takes one; the constructor accepts a
     * ComponentActivity.
     */
    public final Activity activity;
    public final ConsentManager.ConsentCallback callback;
    public final ConsentManager manager;
    public final long requestTime;

    public ConsentLoadSuccessListener(ConsentManager consentManager, ComponentActivity componentActivity, long j, ConsentResultForwarder consentCallback) {
        this.manager = consentManager;
        this.activity = componentActivity;
        this.requestTime = j;
        this.callback = consentCallback;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public final void onConsentInfoUpdateSuccess() {
        this.manager.consentInfo.canRequestAds();
        ConsentFormDismissListener consentFormDismissListener = new ConsentFormDismissListener(this.manager, this.requestTime, this.callback);
        // The UMP library invokes the dismissed listener after dismissal or when no form is
        // needed.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this.activity, consentFormDismissListener);
    }
}
