/*
 * Collects, once at construction, the build facts the tracker sends: package name, debug or
 * release from the debuggable flag, target SDK, version name and code, and the channel from
 * MatrixConfig's shared options. The distinct id is not stored here but read on demand from
 * AdProviderHandler, whose init runs first on every call.
 */
package com.zenralix.tracker;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import matrix.AdProviderHandler;
import matrix.MatrixConfig;

/** What the tracker reports about this build, and where and how often it reports. */
public final class TrackerConfiguration {
    public String buildType;
    public String versionName;
    public int versionCode;
    public int targetSdkVersion;
    public String channel;
    /**
     * 3600000 ms is one hour.
     */
    public long activeAlarmIntervalMs = 3600000L;
    public String serverUrl;
    public String appId;
    private final Context context;

    public TrackerConfiguration(Context context, String serverUrl) {
        // Keeps the application context, which lives as long as the process, rather than a
        // possibly shorter-lived activity or service context.
        this.context = context.getApplicationContext();
        this.serverUrl = serverUrl;
        this.appId = context.getPackageName();
        ApplicationInfo info = context.getApplicationInfo();
        this.buildType = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? "debug" : "release";
        this.targetSdkVersion = info.targetSdkVersion;
        // If the package lookup fails, versionName stays null and versionCode stays 0.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            this.versionName = packageInfo.versionName;
            this.versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        Object channel = MatrixConfig.values.get("key_channel");
        // A missing key_channel gives "B0"; any other value is stored through its toString.
        this.channel = channel == null ? "B0" : channel.toString();
    }

    /** The install's unique id. */
    public String getDistinctId() {
        AdProviderHandler.init(context);
        return AdProviderHandler.uniqueId;
    }
}
