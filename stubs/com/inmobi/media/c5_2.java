package com.inmobi.media;

import android.util.Log;

/** Stand-in for the InMobi ad SDK's log sink (androidx.compose.animation helpers): writes to the Android log. */
public class c5_2 {
    public void b(String tag, String message) {
        Log.d(tag, message);
    }

    public void e(String tag, String message) {
        Log.e(tag, message);
    }
}
