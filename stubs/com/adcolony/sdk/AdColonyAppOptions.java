// Stand-in for the AdColony SDK: privacy options, kept in memory.
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

public class AdColonyAppOptions {
    private final Map<String, Boolean> required = new HashMap<>();
    private final Map<String, String> consent = new HashMap<>();

    public AdColonyAppOptions setPrivacyFrameworkRequired(String framework, boolean r) {
        required.put(framework, r);
        return this;
    }

    public AdColonyAppOptions setPrivacyConsentString(String framework, String s) {
        consent.put(framework, s);
        return this;
    }

    public String getPrivacyConsentString(String framework) { return consent.get(framework); }
}
