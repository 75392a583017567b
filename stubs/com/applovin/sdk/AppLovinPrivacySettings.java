// Stand-in for AppLovin MAX: privacy flags, kept in memory.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    private static boolean ageRestricted;
    private static boolean hasUserConsent;

    public static void setIsAgeRestrictedUser(boolean restricted, Context context) { ageRestricted = restricted; }

    public static boolean isAgeRestrictedUser(Context context) { return ageRestricted; }

    public static void setHasUserConsent(boolean consent, Context context) { hasUserConsent = consent; }

    public static boolean hasUserConsent(Context context) { return hasUserConsent; }
}
