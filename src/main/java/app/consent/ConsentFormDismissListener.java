/*
 * Final step of a successful consent request. After the UMP form is dismissed or skipped, it
 * caches whether ads may be requested, along with the time of caching. It then logs the outcome
 * with the elapsed time and passes the error and status string to the stored callback.
 */
package app.consent;

import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import prefs.PreferenceStoreFactory;

import app.prefs.ProtoSharedPreferences;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager.ConsentCallback callback;
    public final ConsentManager manager;
    /**
     * Wall-clock millis taken when the request started, the same value the failure listener
     * receives.
     */
    public final long requestTime;

    public ConsentFormDismissListener(ConsentManager consentManager, long j, ConsentManager.ConsentCallback consentCallback) {
        this.manager = consentManager;
        this.requestTime = j;
        this.callback = consentCallback;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        ConsentManager consentManager = this.manager;
        consentManager.consentInfo.canRequestAds();
        boolean canRequestAds = consentManager.consentInfo.canRequestAds();
        Context context = consentManager.context;
        ProtoSharedPreferences protoSharedPreferences = PreferenceStoreFactory.of(context).get("midevex_userinfo");
        ProtoSharedPreferences.Editor editor = protoSharedPreferences.new Editor();
        // These two values feed the cached path in ConsentManager.canRequestAds, which trusts the
        // flag while now minus this update time stays within key_ump_cache_time.
        editor.putBooleanItem("key_ump_can_request_ads_cache", canRequestAds);
        editor.writeAsync();
        ProtoSharedPreferences protoSharedPreferences2 = PreferenceStoreFactory.of(context).get("midevex_userinfo");
        ProtoSharedPreferences.Editor editor2 = protoSharedPreferences2.new Editor();
        editor2.putLongItem(System.currentTimeMillis(), "key_ump_cache_update_time");
        editor2.writeAsync();
        // formError may be null; the location stays request_success either way, and error fields
        // are added only when it is non-null.
        consentManager.logConsentResult(System.currentTimeMillis() - this.requestTime, formError, "request_success");
        this.callback.onConsentResult(formError, consentManager.getConsentStatusString());
    }
}
