// Stand-in for AppLovin MAX: TCF/additional-consent lookups from the stored IAB strings, and the size type.
package com.applovin.sdk;

import android.content.Context;
import android.preference.PreferenceManager;

public class AppLovinSdkUtils {
    /** The vendor's flag in IABTCF_VendorConsents (1-based), null when not stored. */
    public static Boolean getTcfConsentStatus(int vendorId, Context context) {
        String s = PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_VendorConsents", null);
        if (s == null || s.length() < vendorId) return null;
        return s.charAt(vendorId - 1) == '1';
    }

    /** Whether the Google additional-consent string ("2~id.id~...") lists the id, null when not stored. */
    public static Boolean getAdditionalConsentStatus(int id, Context context) {
        String s = PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_AddtlConsent", null);
        if (s == null) return null;
        String[] parts = s.split("~");
        if (parts.length < 2) return false;
        for (String v : parts[1].split("\\.")) {
            if (v.equals(String.valueOf(id))) return true;
        }
        return false;
    }

    public static class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() { return width; }

        public int getHeight() { return height; }
    }
}
