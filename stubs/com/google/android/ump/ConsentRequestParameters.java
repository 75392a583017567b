// Stand-in for Google's User Messaging Platform (consent): consent request parameters.
package com.google.android.ump;

public class ConsentRequestParameters {
    public final ConsentDebugSettings debugSettings;

    ConsentRequestParameters(ConsentDebugSettings s) { debugSettings = s; }

    /**
     * The real builder also sets an under-age tag.
     */
    public static class Builder {
        private ConsentDebugSettings debugSettings;

        public Builder setConsentDebugSettings(ConsentDebugSettings s) { debugSettings = s; return this; }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(debugSettings); }
    }
}
