package app.tracker;

import android.content.Context;
import android.provider.Settings;

/** Overlay permission check for the tracker's device report. */
public final class AdConfig {
    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
