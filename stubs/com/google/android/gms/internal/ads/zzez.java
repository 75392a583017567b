package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for the Google Mobile Ads SDK's logger (not served at the version the app calls): writes to the Android log. */
public final class zzez {
    private zzez() {
    }

    public static void zzf(String tag, String message) {
        Log.w(tag, message);
    }
}
