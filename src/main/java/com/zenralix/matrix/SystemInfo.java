/*
 * Static helpers for device identifiers, country and advertising ID lookup, and a few Activity and
 * window UI tasks. getAndroidId tries a chain of sources and swallows every failure, and
 * getAndroidIdSafe normalizes its result to a non-null string. getAdvertisingId refuses to run on
 * the main thread. getGaid lazily loads a persisted GAID into AdConfig's static fields while
 * holding the AdConfig class lock. NetWorkState's constant order defines the integers
 * DeviceInfoManager reports.
 */
package com.zenralix.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import ads.AdConfig;
import prefs.PreferenceStoreFactory;
import app.prefs.ProtoSharedPreferences;

public final class SystemInfo {
    public enum NetWorkState { WIFI, CELLULAR, NONE }

    /**
     * Rounds half up. For example, 25 dp at density 2.75 gives 68.75 + 0.5 = 69.25, truncated to
     * 69.
     */
    public static int dpToPx(int dp, Context context) {
        return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Tries the Secure settings ANDROID_ID, then the System table with the same key, then
     * Build.SERIAL through reflection. It moves on whenever the previous result is empty, and the
     * final result may still be null or empty.
     */
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.System.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
            }
        }
        if (androidId == null || androidId.length() == 0) {
            try {
                java.lang.reflect.Field serialField = Build.class.getDeclaredField("SERIAL");
                serialField.setAccessible(true);
                androidId = (String) serialField.get(null);
            } catch (Exception e) {
            }
        }
        return androidId;
    }

    public static String getAndroidIdSafe(Context context) {
        String androidId = getAndroidId(context);
        // Callers get "" rather than null.
        return TextUtils.isEmpty(androidId) ? "" : androidId;
    }

    /**
     * Checks the network ISO, then the SIM ISO, then the locale's country. Telephony returns
     * lowercase codes while Locale.getCountry is uppercase, so the case depends on which source
     * answered, and the result can still be empty.
     */
    public static String getCountryCode(Context context) {
        String countryCode = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            countryCode = tm.getNetworkCountryIso();
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = tm.getSimCountryIso();
            }
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = context.getResources().getConfiguration().locale.getCountry();
        }
        return countryCode;
    }

    @NonNull
    @WorkerThread
    public static String getAdvertisingId(@NonNull Context context) {
        // Compares the current thread with the main looper's thread and fails fast before any
        // blocking work.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new IllegalStateException(
                "You can not get advertise ID on main thread!");
        }
        String advertisingId = "";
        try {
            // Any failure returns "", so callers cannot tell an error from an absent ID.
            advertisingId = AdConfig.fetchAdvertisingId(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return advertisingId;
    }

    @NonNull
    public static String getGaid(@NonNull Context context) {
        synchronized (AdConfig.class) {
            // Preferences load only while the in-memory gaid is empty and retrieveTime is
            // negative. Because the stored default is 0L, one load usually sets retrieveTime to 0
            // or more, which stops later reloads even if gaid stays "".
            if (TextUtils.isEmpty(AdConfig.gaid) && AdConfig.retrieveTime < 0L) {
                ProtoSharedPreferences prefs =
                    PreferenceStoreFactory.getInstance(context).getPreferences("matrix");
                AdConfig.retrieveTime = prefs.getLong("key_gaid_retrieve_time", 0L);
                AdConfig.gaid = prefs.getString("gaid", "");
            }
            return AdConfig.gaid;
        }
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) return 0;
        Resources resources = context.getResources();
        // Looks up the platform's own status_bar_height dimen. If it is missing or zero, the
        // height falls back to 25 dp, for example 75 px at density 3 (25 × 3 + 0.5 = 75.5,
        // truncated to 75).
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        if (statusBarHeight == 0) statusBarHeight = dpToPx(25, context);
        return statusBarHeight;
    }

    public static boolean isActivityAlive(Activity activity) {
        // Null, finishing and destroyed activities all count as not alive.
        if (activity == null || activity.isFinishing()) return false;
        return !activity.isDestroyed();
    }

    /**
     * Replaces all system UI flags at once. The light variant asks for dark status-bar icons but
     * leaves out LAYOUT_STABLE, and any exception is silently ignored.
     */
    public static void setImmersive(@NonNull Activity activity, boolean lightStatusBar) {
        try {
            View decorView = activity.getWindow().getDecorView();
            int options;
            if (lightStatusBar) {
                options = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            } else {
                options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            decorView.setSystemUiVisibility(options);
        } catch (Exception e) {
        }
    }
}
