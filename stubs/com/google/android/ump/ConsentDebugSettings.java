// Stand-in for Google's User Messaging Platform (consent): consent debug settings.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    public final int debugGeography;

    ConsentDebugSettings(int geography) { debugGeography = geography; }

    public static class Builder {
        private int geography;

        public Builder(Context context) {}

        public Builder setDebugGeography(int g) { geography = g; return this; }

        /**
         * The ID is dropped; the real builder registers the test device.
         */
        public Builder addTestDeviceHashedId(String id) { return this; }

        public ConsentDebugSettings build() { return new ConsentDebugSettings(geography); }
    }
}
