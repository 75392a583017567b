// Stand-in for the Vungle (Liftoff) SDK: GDPR status, kept in memory.
package com.vungle.ads;

public class VunglePrivacySettings {
    private static Boolean gdpr;
    private static String version;

    public static void setGDPRStatus(boolean optIn, String consentMessageVersion) {
        gdpr = optIn;
        version = consentMessageVersion;
    }

    public static Boolean getGDPRStatus() { return gdpr; }
}
