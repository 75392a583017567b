// Stand-in for Google's User Messaging Platform (consent): answers "not required", so ads may be requested.
package com.google.android.ump;

import android.app.Activity;

import standin.StandIn;

public class ConsentInformation {
    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    ConsentInformation() {}

    public int getConsentStatus() { return ConsentStatus.NOT_REQUIRED; }

    public boolean canRequestAds() { return true; }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        // This always posts success and never failure, whatever the parameters; the real SDK asks
        // its server and may fail.
        if (success != null) StandIn.post(success::onConsentInfoUpdateSuccess);
    }
}
