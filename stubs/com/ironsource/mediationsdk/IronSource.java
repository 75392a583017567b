// Stand-in for the ironSource SDK: activity lifecycle hook.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {
    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}
}
