/*
 * Reacts to changes of the key_bypass_ump preference by pushing third-party consent settings again
 * through ConsentManager and releasing its initLatch once ads may be requested.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class BypassUmpListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ConsentManager manager;
    public final Context context;

    public BypassUmpListener(ConsentManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        ConsentManager consentManager = this.manager;
        // Other keys are ignored, and TextUtils.equals also accepts a null key without throwing.
        if (TextUtils.equals("key_bypass_ump", str)) {
            consentManager.applyThirdPartyConsent(this.context);
            if (consentManager.canRequestAds()) {
                // Counting down a latch that is already at zero has no further effect, so repeated
                // toggles of the flag change nothing here.
                consentManager.initLatch.countDown();
            }
        }
    }
}
