/*
 * Builds a snapshot of device, display, network, locale, identifier and app-install attributes,
 * and caches it per manager. getInfo lazily calls collectInfo once under double-checked locking,
 * and the result is then reused. collectInfo pulls identifiers and country from SystemInfo and SDK
 * values from AdProviderHandler's static fields, calling AdProviderHandler.init before each read.
 * Because collectInfo calls SystemInfo.getAdvertisingId, which throws on the main thread, getInfo
 * must first be called from a worker thread.
 */
package com.zenralix.matrix;

import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.zenralix.matrix.SystemInfo.NetWorkState;

import matrix.AdProviderHandler;
import matrix.MatrixConfig;

public final class DeviceInfoManager {
    public static DeviceInfoManager instance;
    public final Context appContext;
    /**
     * Volatile so the unlocked first check in getInfo only ever sees a fully built DeviceInfo
     * published by another thread.
     */
    public volatile DeviceInfo cachedInfo;

    /**
     * Only callers that find the cache empty take the lock, and the second check stops a waiting
     * thread from collecting again. If collectInfo throws, cachedInfo stays null and the next call
     * retries.
     */
    public final DeviceInfo getInfo() {
        if (this.cachedInfo == null) {
            synchronized (this) {
                if (this.cachedInfo == null) {
                    AdProviderHandler.init(this.appContext);
                    AdProviderHandler.preferences.getBoolean("is_debug_mode", false);
                    this.cachedInfo = collectInfo(this.appContext);
                }
            }
        }
        return this.cachedInfo;
    }

    public DeviceInfoManager(Context context) {
        // Holds the application context rather than the caller's context, so a long-lived manager
        // does not keep an Activity alive.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Always builds a new DeviceInfo from the given context and never touches cachedInfo, so
     * calling it directly repeats the full collection.
     */
    public final DeviceInfo collectInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.protocolVersion = "1";
        info.osVersion = Build.VERSION.RELEASE;

        ConnectivityManager connectivityManager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetWorkState networkState;
        if (connectivityManager == null) {
            networkState = NetWorkState.NONE;
        } else {
            try {
                Network network = connectivityManager.getActiveNetwork();
                if (network == null) {
                    networkState = NetWorkState.NONE;
                } else {
                    NetworkCapabilities capabilities =
                        connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                    // Cellular is tested before Wi-Fi, so a network reporting both transports is
                    // recorded as CELLULAR, and any other transport, such as Ethernet, becomes
                    // NONE.
                    networkState = capabilities == null ? NetWorkState.NONE
                        : (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            ? NetWorkState.CELLULAR
                            : capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                ? NetWorkState.WIFI
                                : NetWorkState.NONE);
                }
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                // Fallback for runtimes that lack getActiveNetwork, using the older NetworkInfo
                // type. Here WIFI is tested before MOBILE, the reverse of the order in the main
                // path.
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo info2 = connectivityManager.getActiveNetworkInfo();
                    if (info2 == null) {
                        networkState = NetWorkState.NONE;
                    } else {
                        int type = info2.getType();
                        networkState = type == ConnectivityManager.TYPE_WIFI
                            ? NetWorkState.WIFI
                            : type == ConnectivityManager.TYPE_MOBILE
                                ? NetWorkState.CELLULAR
                                : NetWorkState.NONE;
                    }
                } else {
                    networkState = NetWorkState.NONE;
                }
            }
        }
        // Stored as the enum ordinal: WIFI 0, CELLULAR 1, NONE 2. Reordering NetWorkState changes
        // the reported numbers.
        info.networkState = networkState.ordinal();
        info.manufacturer = Build.MANUFACTURER;
        info.model = Build.MODEL;
        info.product = Build.PRODUCT;
        info.fingerprint = Build.FINGERPRINT;
        info.brand = Build.BRAND;
        info.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        info.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Blocking lookup, and the reason this method cannot run on the main thread.
        info.gaid = SystemInfo.getAdvertisingId(context);
        info.language = context.getResources().getConfiguration().locale.getLanguage();
        info.countryCode = SystemInfo.getCountryCode(context);
        AdProviderHandler.init(context);
        info.sdkId = AdProviderHandler.sdkId;
        info.packageName = context.getPackageName();
        String networkOperator = "";
        // Without READ_PHONE_STATE the operator stays the empty string, never null.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE")
            == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            networkOperator = telephonyManager.getNetworkOperator();
        }
        info.networkOperator = networkOperator;
        // The Safe variant turns a null or empty id into "".
        info.androidId = SystemInfo.getAndroidIdSafe(context);
        info.sourceIndex = AdProviderHandler.getSourceIndex(context);
        try {
            // If the lookup fails, versionCode keeps its default 0 and versionName stays null.
            PackageInfo packageInfo =
                context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.versionCode = packageInfo.versionCode;
            info.versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Object channel = MatrixConfig.options.get("key_channel");
        // Falls back to "B0" when no channel option is set; a non-String value would throw
        // ClassCastException here.
        info.channel = channel == null ? "B0" : (String) channel;
        PackageManager pm = context.getPackageManager();
        String installer = "";
        try {
            // API 30 and later use InstallSourceInfo; older releases use the deprecated
            // getInstallerPackageName. Either can yield null, and an exception leaves installer as
            // "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                InstallSourceInfo sourceInfo = pm.getInstallSourceInfo(context.getPackageName());
                installer = sourceInfo.getInstallingPackageName();
            } else {
                installer = pm.getInstallerPackageName(context.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        info.installer = installer;
        // As with sdkId above, init is called before the handler's static buildTime is read.
        AdProviderHandler.init(context);
        info.buildTime = AdProviderHandler.buildTime;
        return info;
    }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing manager.
     * Numeric fields collectInfo does not set keep their Java defaults, and sourceIndex starts at
     * -1 until it is assigned.
     */
    public final class DeviceInfo {
        public String protocolVersion;
        public String androidId;
        public String osVersion;
        public String manufacturer;
        public String model;
        public String product;
        public String fingerprint;
        public String brand;
        public String sdkId;
        public String gaid;
        public String packageName;
        public String language;
        public String countryCode;
        public String networkOperator;
        public int networkState;
        public int versionCode;
        public String versionName;
        public String channel;
        public String installer;
        public long buildTime;
        public int screenWidth;
        public int screenHeight;
        public int sourceIndex = -1;
    }
}
