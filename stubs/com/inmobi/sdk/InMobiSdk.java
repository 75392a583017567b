// Stand-in for the InMobi SDK: GDPR consent, kept in memory.
package com.inmobi.sdk;

import org.json.JSONObject;

public class InMobiSdk {
    private static JSONObject consent;

    public static void updateGDPRConsent(JSONObject c) { consent = c; }

    public static JSONObject getConsent() { return consent; }
}
