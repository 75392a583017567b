/*
 * Process-wide holder of UMP consent state that decides whether ads may be requested and mirrors
 * the user's choice into each installed ad and attribution SDK. requestConsent starts a UMP update
 * whose success and failure listeners both end in ConsentResultForwarder. That forwarder calls
 * applyThirdPartyConsent, counts down initLatch when canRequestAds holds, then invokes the
 * caller's callback. canRequestAds combines a bypass flag, a time-limited cached answer in the
 * midevex_userinfo store and the live UMP answer, and a bypass-flag change triggers the same
 * apply-and-release path through BypassUmpListener.
 */
package app.consent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import com.adcolony.sdk.AdColonyAppOptions;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AdSettings;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.inmobi.sdk.InMobiSdk;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.vungle.ads.VunglePrivacySettings;

import java.text.SimpleDateFormat;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

import ads.controller.AdEventLogger;
import ads.controller.AdsManager;

import prefs.PreferenceStoreFactory;

public final class ConsentManager {
    /**
     * getInstance fills this with an instance built from the application context.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static ConsentManager instance;
    public final Context context;
    public final ConsentInformation consentInfo;

    /**
     * Receives the form error, which may be null, and the string from getConsentStatusString.
     */
    public interface ConsentCallback {
        void onConsentResult(FormError formError, String str);
    }
    /**
     * Reaches zero the first time canRequestAds is true after a consent result or a bypass-flag
     * change; later countDown calls do nothing.
     */
    public final CountDownLatch initLatch = new CountDownLatch(1);

    public ConsentManager(Context context) {
        this.context = context;
        this.consentInfo = UserMessagingPlatform.getConsentInformation(context);
        // Registered in the constructor, so each instance adds exactly one bypass listener.
        PreferenceStoreFactory.of(context).get("midevex_userinfo").registerListener("key_bypass_ump", new BypassUmpListener(this, context));
    }

    /**
     * The first caller's context decides the instance and later context arguments are ignored;
     * only the application context is kept, so the static field retains no activity.
     */
    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns true if bypassed, or if the cached flag is true and still fresh; otherwise it
     * returns whatever UMP currently reports.
     */
    public final boolean canRequestAds() {
        if (isUmpBypassed()) {
            return true;
        }
        Context context = this.context;
        if (PreferenceStoreFactory.of(context).get("midevex_userinfo").getBoolean("key_ump_can_request_ads_cache", false)) {
            long j = PreferenceStoreFactory.of(context).get("midevex_userinfo").getLong("key_ump_cache_time", 0L);
            long j2 = PreferenceStoreFactory.of(context).get("midevex_userinfo").getLong("key_ump_cache_update_time", 0L);
            System.currentTimeMillis();
            // Example: with key_ump_cache_time 3,600,000 and an update 600,000 ms ago, 600,000 <=
            // 3,600,000 returns true; with no stored window the default 0 lets the cache count
            // only within the same millisecond.
            if (System.currentTimeMillis() - j2 <= j) {
                return true;
            }
        }
        return this.consentInfo.canRequestAds();
    }

    /**
     * Both listeners share one start timestamp and one ConsentResultForwarder, so the logged
     * duration and the final callback are built the same way whichever path UMP takes.
     */
    public final void requestConsent(ComponentActivity componentActivity, ConsentCallback consentCallback) {
        ConsentRequestParameters build = new ConsentRequestParameters.Builder().build();
        if (!TextUtils.isEmpty(null)) {
            ConsentDebugSettings build2 = new ConsentDebugSettings.Builder(componentActivity).setDebugGeography(1).addTestDeviceHashedId(null).build();
            build = new ConsentRequestParameters.Builder().setConsentDebugSettings(build2).build();
        }
        long currentTimeMillis = System.currentTimeMillis();
        ConsentResultForwarder consentResultForwarder = new ConsentResultForwarder(this, consentCallback);
        this.consentInfo.requestConsentInfoUpdate(componentActivity, build, new ConsentLoadSuccessListener(this, componentActivity, currentTimeMillis, consentResultForwarder), new ConsentLoadFailureListener(this, currentTimeMillis, consentResultForwarder));
    }

    /**
     * Maps UMP's numeric status 1, 2 and 3 to NOT_REQUIRED, REQUIRED and OBTAINED; a null
     * ConsentInformation or any other code yields UNKNOWN.
     */
    public final String getConsentStatusString() {
        ConsentInformation consentInformation = this.consentInfo;
        String str = "UNKNOWN";
        if (consentInformation != null) {
            int consentStatus = consentInformation.getConsentStatus();
            if (consentStatus == 1) {
                return "NOT_REQUIRED";
            } else if (consentStatus == 3) {
                return "OBTAINED";
            } else if (consentStatus == 2) {
                return "REQUIRED";
            }
        }
        return str;
    }

    public final boolean isUmpBypassed() {
        return PreferenceStoreFactory.of(this.context).get("midevex_userinfo").getBoolean("key_bypass_ump", false);
    }

    /**
     * Reads the first character of IABTCF_PurposeConsents from the default shared preferences; an
     * empty or absent string counts as consent, so "0111" gives false and "" gives true.
     */
    public final boolean hasPurposeConsent() {
        String string = PreferenceManager.getDefaultSharedPreferences(this.context).getString("IABTCF_PurposeConsents", "");
        return !TextUtils.isEmpty(string) ? String.valueOf(string.charAt(0)).equals("1") : true;
    }

    /**
     * The builder's put takes the value first and the key second; error code and message are
     * attached only when formError is non-null.
     */
    public final void logConsentResult(long j, FormError formError, String str) {
        boolean hasPurposeConsent = hasPurposeConsent();
        SimpleDateFormat simpleDateFormat = AdEventLogger.dateFormat;
        AdEventLogger.AdEventBuilder adEventBuilder = new AdEventLogger.AdEventBuilder("event_consent_result");
        adEventBuilder.put(str, "consent_location");
        adEventBuilder.put(getConsentStatusString(), "consent_status");
        adEventBuilder.put(j, "consent_request_time");
        adEventBuilder.put(hasPurposeConsent, "consent_purpose_consent");
        if (formError != null) {
            adEventBuilder.put(formError.getErrorCode(), "consent_error_code");
            adEventBuilder.put(formError.getMessage(), "consent_error_msg");
        }
        adEventBuilder.send();
    }

    /**
     * Runs in two independent stages. First comes an Adjust third-party-sharing update when the
     * status is known and the Adjust class is present. Then per-network consent flags are set for
     * each ad SDK class found, a stage skipped when the status is empty, NOT_REQUIRED or UNKNOWN.
     */
    public final void applyThirdPartyConsent(Context context) {
        if (!TextUtils.equals(getConsentStatusString(), "UNKNOWN") && AdsManager.classExists("com.adjust.sdk.AdjustThirdPartySharing")) {
            boolean isUmpBypassed = isUmpBypassed();
            // z is true whenever UMP says consent applies, whether or not it was obtained.
            boolean z = getConsentStatusString().equals("OBTAINED") || getConsentStatusString().equals("REQUIRED");
            Context context2 = this.context;
            // Each character of IABTCF_PurposeConsents is the consent flag of one TCF purpose
            String adPersonalization;
            if (isUmpBypassed) {
                adPersonalization = "1";
            } else {
                String string = PreferenceManager.getDefaultSharedPreferences(context2).getString("IABTCF_PurposeConsents", "");
                // A "0" needs both z and a missing or non-1 fifth character; for example
                // "1111011111" with status OBTAINED gives "0" here, while bypass forces "1".
                adPersonalization = ((TextUtils.isEmpty(string) || string.length() < 5 || !String.valueOf(string.charAt(4)).equals("1")) && z) ? "0" : "1";
            }
            String adUserData;
            if (isUmpBypassed) {
                adUserData = "1";
            } else {
                String string2 = PreferenceManager.getDefaultSharedPreferences(context2).getString("IABTCF_PurposeConsents", "");
                // Same rule on the tenth character; the example string above has "1" there, so
                // ad_user_data becomes "1".
                adUserData = ((TextUtils.isEmpty(string2) || string2.length() < 10 || !String.valueOf(string2.charAt(9)).equals("1")) && z) ? "0" : "1";
            }
            // eea is "0" only for an unbypassed NOT_REQUIRED status.
            String eea = !isUmpBypassed && !z ? "0" : "1";
            AdjustThirdPartySharing adjustThirdPartySharing = new AdjustThirdPartySharing(null);
            adjustThirdPartySharing.addGranularOption("google_dma", "eea", eea);
            adjustThirdPartySharing.addGranularOption("google_dma", "ad_personalization", adPersonalization);
            adjustThirdPartySharing.addGranularOption("google_dma", "ad_user_data", adUserData);
            Adjust.trackThirdPartySharing(adjustThirdPartySharing);
        }
        String status = getConsentStatusString();
        if (TextUtils.isEmpty(status) || TextUtils.equals(status, "NOT_REQUIRED") || TextUtils.equals(status, "UNKNOWN")) {
            return;
        } else {
            // Each network below uses the same precedence: bypass grants consent, else the
            // AppLovin helper's answer for the network's numeric id when that class is present,
            // else the first-purpose flag.
            boolean z = isUmpBypassed();
            boolean hasPurposeConsent = hasPurposeConsent();

            if (AdsManager.classExists("com.google.ads.mediation.adcolony.AdColonyAdapter")) {
                AdColonyAppOptions ad_options = AdColonyMediationAdapter.getAppOptions();
                // Only the consent string varies; the framework is marked required in both
                // branches.
                if (hasPurposeConsent || z) {
                    ad_options.setPrivacyFrameworkRequired("GDPR", true);
                    ad_options.setPrivacyConsentString("GDPR", "1");
                } else {
                    ad_options.setPrivacyFrameworkRequired("GDPR", true);
                    ad_options.setPrivacyConsentString("GDPR", "0");
                }
            }

            if (AdsManager.classExists("com.applovin.sdk.AppLovinPrivacySettings")) {
                boolean applovinConsent = false;
                if (z) {
                    applovinConsent = true;
                } else {
                    if (AdsManager.classExists("com.applovin.sdk.AppLovinSdkUtils")) {
                        Boolean result = AppLovinSdkUtils.getAdditionalConsentStatus(1301, context);
                        // Boolean.TRUE.equals maps a null result to false instead of throwing on
                        // unboxing.
                        applovinConsent = Boolean.TRUE.equals(result);
                    } else {
                        applovinConsent = hasPurposeConsent;
                    }
                }
                // Uses the method's context argument, whereas the preference reads above use the
                // stored application context.
                AppLovinPrivacySettings.setHasUserConsent(applovinConsent, context);
            }

            if (AdsManager.classExists("com.inmobi.sdk.InMobiSdk")) {
                boolean inMobiConsent = false;
                if (z) {
                    inMobiConsent = true;
                } else {
                    if (AdsManager.classExists("com.applovin.sdk.AppLovinSdkUtils")) {
                        Boolean result = AppLovinSdkUtils.getTcfConsentStatus(333, context);
                        inMobiConsent = Boolean.TRUE.equals(result);
                    } else {
                        inMobiConsent = hasPurposeConsent;
                    }
                }
                JSONObject consents = new JSONObject();
                // A failed put is only printed; updateGDPRConsent still runs with whatever entries
                // were added.
                try {
                    consents.put("gdpr_consent_available", inMobiConsent);
                    consents.put("gdpr", inMobiConsent ? "1" : "0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                InMobiSdk.updateGDPRConsent(consents);
            }

            if (AdsManager.classExists("com.vungle.ads.VunglePrivacySettings")) {
                boolean vungleConsent = false;
                if (z) {
                    vungleConsent = true;
                } else {
                    if (AdsManager.classExists("com.applovin.sdk.AppLovinSdkUtils")) {
                        Boolean result = AppLovinSdkUtils.getTcfConsentStatus(667, context);
                        vungleConsent = Boolean.TRUE.equals(result);
                    } else {
                        vungleConsent = hasPurposeConsent;
                    }
                }
                VunglePrivacySettings.setGDPRStatus(vungleConsent, "1.0.0");
            }

            if (AdsManager.classExists("com.mbridge.msdk.out.MBridgeSDKFactory")) {
                boolean mbridgeConsent = false;
                if (z) {
                    mbridgeConsent = true;
                } else {
                    if (AdsManager.classExists("com.applovin.sdk.AppLovinSdkUtils")) {
                        Boolean result = AppLovinSdkUtils.getTcfConsentStatus(867, context);
                        mbridgeConsent = Boolean.TRUE.equals(result);
                    } else {
                        mbridgeConsent = hasPurposeConsent;
                    }
                }
                MBridgeSDK mbridgeSDK = MBridgeSDKFactory.getMBridgeSDK();
                // Both MBridge calls take 1 for consent and 0 otherwise.
                mbridgeSDK.setUserPrivateInfoType(context, "authority_all_info", mbridgeConsent ? 1 : 0);
                mbridgeSDK.setConsentStatus(context, mbridgeConsent ? 1 : 0);
            }

            if (AdsManager.classExists("com.facebook.ads.AdSettings")) {
                boolean fbConsent = false;
                if (z) {
                    fbConsent = true;
                } else {
                    if (AdsManager.classExists("com.applovin.sdk.AppLovinSdkUtils")) {
                        Boolean result = AppLovinSdkUtils.getAdditionalConsentStatus(89, context);
                        fbConsent = Boolean.TRUE.equals(result);
                    } else {
                        fbConsent = hasPurposeConsent;
                    }
                }
                // With consent, an empty options array is set; without it, the LDU option with the
                // two numeric arguments shown is applied.
                if (fbConsent) {
                    AdSettings.setDataProcessingOptions(new String[0]);
                } else {
                    AdSettings.setDataProcessingOptions(new String[]{"LDU"}, 1, 1000);
                }
            }
        }
    }
}
