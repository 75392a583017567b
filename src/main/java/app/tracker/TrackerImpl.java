/*
 * Collects app, device and permission properties and sends them, along with named events, through
 * one shared SyncDispatcher. Events tracked before the advertising id is known are held in
 * pendingEvents and replayed by flushPendingEvents once TrackerFlushTask has set gaid.
 * reportBuildConfig is the setup path: it queues a build record, sets user properties, logs the
 * install event, checks whether an active event is due, stores the active interval, schedules a
 * repeating alarm and initialises the dispatcher last. reportActiveState allows one active event
 * per stored interval, using two preference keys.
 */
package app.tracker;

import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;
import android.os.Process;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import cn.thinkingdata.tga.javasdk.exception.InvalidArgumentException;

import com.zenralix.matrix.SystemInfo;
import com.zenralix.tracker.TrackerConfiguration;
import com.zenralix.tracker.internal.AlarmActiveEventReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import matrix.AdProviderHandler;
import matrix.GlobalProperties;
import app.prefs.ProtoSharedPreferences;
import provider.DispatcherProvider;
import prefs.PreferenceStoreFactory;
import prefs.PrefsEditorHolder;
import app.sync.EventStore;
import sync.SyncDispatcher;

public final class TrackerImpl {
    public final Context context;
    public final SyncDispatcher dispatcher;
    public final PrefsEditorHolder preferences;
    /**
     * Written by TrackerFlushTask on its own thread and read by track. It is volatile so the null
     * check there sees the new value; it also fills the gaid property of build and device reports.
     */
    public volatile String gaid;
    public final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Configurations waiting for TrackerFlushTask, which reports and clears them while holding
     * this list's own lock.
     */
    public final ArrayList pendingConfigs = new ArrayList();
    /**
     * Events buffered by track while gaid is null, keyed by event name. A second event with the
     * same name replaces the first one's properties, and insertion order decides the replay order.
     */
    public final LinkedHashMap<String, Map<String, Object>> pendingEvents = new LinkedHashMap<>();
    /**
     * 1 when the device declares the telephony feature, otherwise 2. It is sent as telphone_status
     * with every event.
     */
    public int telephonyStatus = 2;
    /**
     * 1 only when telephony exists and a TelephonyManager is returned with a SIM state other than
     * 1; otherwise 2.
     */
    public int simStatus = 2;

    /**
     * Gets or lazily creates the process-wide SyncDispatcher with double-checked locking, so every
     * TrackerImpl shares one dispatcher. It then opens its preference holder and fixes the
     * telephony and SIM status once for the object's lifetime.
     */
    public TrackerImpl(Context context) {
        this.context = context;
        if (DispatcherProvider.instance == null) {
            synchronized (DispatcherProvider.class) {
                if (DispatcherProvider.instance == null) {
                    context.getApplicationContext();
                    DispatcherProvider.instance = new SyncDispatcher(context);
                }
            }
        }
        this.dispatcher = DispatcherProvider.instance;
        this.preferences = PreferenceStoreFactory.create(context).getHolder("lbe_bi_trackerimpl_pagename");
        new HashMap();
        this.telephonyStatus = context.getPackageManager().hasSystemFeature("android.hardware.telephony") ? 1 : 2;
        if (this.telephonyStatus == 1) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            this.simStatus = (telephonyManager == null || telephonyManager.getSimState() == 1) ? 2 : 1;
        } else {
            this.simStatus = 2;
        }
    }

    /**
     * Replays each buffered event through track in insertion order, using an empty map in place of
     * a null value, then clears the buffer. The lock is on the same monitor track uses, so no
     * event can be buffered between replay and clear; Java locks are reentrant, so the nested
     * track calls can take it again.
     */
    public static void flushPendingEvents(TrackerImpl trackerImpl) {
        synchronized (trackerImpl.pendingEvents) {
            if (!trackerImpl.pendingEvents.isEmpty()) {
                for (String str : trackerImpl.pendingEvents.keySet()) {
                    Map<String, Object> map = trackerImpl.pendingEvents.get(str);
                    if (map == null) {
                        map = new HashMap<>();
                    }
                    trackerImpl.track(str, map);
                }
                trackerImpl.pendingEvents.clear();
            }
        }
    }

    /**
     * Stores the configuration's distinct id in GlobalProperties, then builds a record of build
     * type, version name and code, target SDK, channel, unique id, first use time and gaid. Dates
     * in the record are serialised as yyyy-MM-dd HH:mm:ss.SSS in the default time zone.
     */
    public final void reportBuildConfig(@NonNull TrackerConfiguration trackerConfiguration) {
        GlobalProperties.values.put("key_distinct_id", trackerConfiguration.getDistinctId());
        HashMap hashMap = new HashMap();
        hashMap.put("pub_type", trackerConfiguration.buildType);
        hashMap.put("pub_version_name", trackerConfiguration.versionName);
        hashMap.put("pub_version_code", trackerConfiguration.versionCode);
        hashMap.put("pub_target_sdk", trackerConfiguration.targetSdkVersion);
        hashMap.put("pub_channel", trackerConfiguration.channel);
        // AdProviderHandler.init is called with the context before each read of its static
        // uniqueId or firstUseTime, here and throughout the class.
        AdProviderHandler.init(this.context);
        hashMap.put("unique_id", AdProviderHandler.uniqueId);
        AdProviderHandler.init(this.context);
        hashMap.put("first_use_timestamp", new Date(AdProviderHandler.firstUseTime));
        hashMap.put("gaid", this.gaid);
        SyncDispatcher syncDispatcher = this.dispatcher;
        syncDispatcher.getClass();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        byte[] bytes = SyncDispatcher.serialize(hashMap, simpleDateFormat).toString().getBytes();
        SyncDispatcher.Record record = new SyncDispatcher.Record(3, bytes);
        // Records are kept aside until the dispatcher has its handler.
        synchronized (syncDispatcher) {
            if (syncDispatcher.handler == null) {
                syncDispatcher.pendingRecords.add(record);
            } else {
                syncDispatcher.queue.add(record);
            }
        }
        // Device properties go out through userSet before the first-use properties below are
        // built.
        reportDeviceInfo();
        HashMap hashMap2 = new HashMap();
        // First-use properties are the channel, first use time, installer package, primary locale
        // language, current UTC offset and manufacturer, passed together to the client's setOnce.
        hashMap2.put("first_channel", trackerConfiguration.channel);
        Context context = this.context;
        AdProviderHandler.init(context);
        hashMap2.put("first_use_timestamp", new Date(AdProviderHandler.firstUseTime));
        hashMap2.put("installer", context.getPackageManager().getInstallerPackageName(context.getPackageName()));
        Locale locale;
        // From API 24 the first entry of the default locale list is used; older releases fall back
        // to Locale.getDefault.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        hashMap2.put("system_language", locale.getLanguage());
        long time = new Date().getTime();
        TimeZone timeZone = TimeZone.getDefault();
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        // Offset in hours, including any daylight saving in effect now. For example, a zone at
        // +5:30 gives 19800000 / 3600000 = 5.5.
        double d2 = timeZone.getOffset(time) / 3.6E06;
        hashMap2.put("zone_offset", Double.valueOf(d2));
        hashMap2.put("manufacturer", Build.MANUFACTURER);
        if (hashMap2.size() > 0) {
            SyncDispatcher syncDispatcher2 = this.dispatcher;
            syncDispatcher2.getClass();
            // An InvalidArgumentException from the client is printed and ignored, so the rest of
            // setup still runs.
            try {
                syncDispatcher2.client.setOnce(hashMap2);
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
        }
        HashMap hashMap3 = new HashMap();
        AdProviderHandler.init(this.context);
        // The install event carries the first use time as its #time instead of the moment it is
        // tracked.
        hashMap3.put("#time", new Date(AdProviderHandler.firstUseTime));
        track("ta_app_install", hashMap3);
        // reportActiveState reads the interval stored by an earlier setup, or its one-hour
        // default, because the new interval is written only after this call.
        reportActiveState();
        PrefsEditorHolder prefsEditorHolder = this.preferences;
        ProtoSharedPreferences.Editor edit = prefsEditorHolder.edit();
        // Saves the configured active interval for later reportActiveState checks; the write is
        // asynchronous.
        edit.putLongItem(trackerConfiguration.activeAlarmIntervalMs, "tracker_current_report_build_config_interval_ms");
        edit.writeAsync();
        Context context2 = this.context.getApplicationContext();
        long j = trackerConfiguration.activeAlarmIntervalMs;
        int i = AlarmActiveEventReceiver.DEFAULT_CODE;
        // The alarm interval is at least 900000 ms. A configured 600000 becomes 900000, while
        // 7200000 is kept.
        AlarmActiveEventReceiver.lastActiveTime = Math.max(900000L, j);
        Context applicationContext = context2.getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) applicationContext.getSystemService("alarm");
        Intent intent = new Intent("event_active");
        intent.setComponent(new ComponentName(applicationContext, AlarmActiveEventReceiver.class));
        // The first getBroadcast call looks up a broadcast with the same request code and intent.
        // The alarm is created only when that lookup returns null, so a broadcast that already
        // exists is left as it is.
        if (alarmManager != null && PendingIntent.getBroadcast(applicationContext, 529123403, intent, 603979776) == null) {
            PendingIntent broadcast = PendingIntent.getBroadcast(applicationContext, 529123403, intent, 201326592);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long interval = AlarmActiveEventReceiver.lastActiveTime;
            // First fires one interval after now on the elapsed-realtime clock, then repeats every
            // interval.
            alarmManager.setRepeating(2, elapsedRealtime + interval, interval, broadcast);
        }
        // The dispatcher is initialised with server URL, app id and distinct id only after
        // everything above has been queued or sent.
        this.dispatcher.init(trackerConfiguration.serverUrl, trackerConfiguration.appId, trackerConfiguration.getDistinctId());
    }

    /**
     * Gathers device identifiers, build fields, picture-in-picture support and permission state,
     * and sends them through the client's userSet. It runs once per setup and again each time
     * reportActiveState sends an active event.
     */
    public final void reportDeviceInfo() {
        HashMap hashMap = new HashMap();
        Context context = this.context;
        hashMap.put("android_id", SystemInfo.getAndroidId(context));
        hashMap.put("user_group_id", AdProviderHandler.getUserGroupId(context));
        hashMap.put("canDrawOverlays", AdConfig.canDrawOverlays(context));
        hashMap.put("gaid", this.gaid);
        Context context2 = this.context;
        boolean z = false;
        // Picture-in-picture counts as supported only from API 24 and when the package manager
        // declares the feature.
        hashMap.put("hasPIPFeature", Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context2.getPackageManager().hasSystemFeature("android.software.picture_in_picture"));
        AppOpsManager appOpsManager = (AppOpsManager) context2.getSystemService("appops");
        // The app-op check is made only from API 26; earlier releases report hasPIPPermission as
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appOpsManager.checkOpNoThrow("android:picture_in_picture", context2.getApplicationInfo().uid, context2.getPackageName()) == AppOpsManager.MODE_ALLOWED) {
            z = true;
        }
        hashMap.put("hasPIPPermission", Boolean.valueOf(z));
        hashMap.put("apiLevel", Integer.valueOf(Build.VERSION.SDK_INT));
        hashMap.put("buildDisplayId", Build.DISPLAY);
        hashMap.put("buildProduct", Build.PRODUCT);
        hashMap.put("buildDevice", Build.DEVICE);
        hashMap.put("buildFingerprint", Build.FINGERPRINT);
        ArrayList arrayList = new ArrayList();
        try {
            // Keeps requested permissions whose flag has bit 2 set, trimmed to the part after the
            // last dot, so android.permission.CAMERA becomes CAMERA. If the lookup fails or the
            // arrays are null, the exception is swallowed and the list keeps whatever was already
            // added.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096);
            for (int i = 0; i < packageInfo.requestedPermissions.length; i++) {
                if ((packageInfo.requestedPermissionsFlags[i] & 2) != 0) {
                    String str = packageInfo.requestedPermissions[i];
                    if (str.split("\\.").length > 0) {
                        String[] split = str.split("\\.");
                        str = split[split.length - 1];
                    }
                    arrayList.add(str);
                }
            }
        } catch (Exception ignored) {
        }
        // The checks below add special permissions not yet listed, using the same short names so
        // contains catches duplicates.
        if (!arrayList.contains("PACKAGE_USAGE_STATS") && context.checkSelfPermission("android.permission.PACKAGE_USAGE_STATS") == PackageManager.PERMISSION_GRANTED) {
            arrayList.add("PACKAGE_USAGE_STATS");
        }
        if (!arrayList.contains("REQUEST_INSTALL_PACKAGES") && canRequestPackageInstalls(context)) {
            arrayList.add("REQUEST_INSTALL_PACKAGES");
        }
        if (!arrayList.contains("WRITE_EXTERNAL_STORAGE") && context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            arrayList.add("WRITE_EXTERNAL_STORAGE");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !arrayList.contains("MANAGE_EXTERNAL_STORAGE") && (((AppOpsManager) context.getSystemService("appops")).unsafeCheckOpNoThrow("android:manage_external_storage", context.getApplicationInfo().uid, context.getPackageName()) == AppOpsManager.MODE_ALLOWED)) {
            arrayList.add("MANAGE_EXTERNAL_STORAGE");
        }
        // Notification and overlay state are added as extra entries under their own names rather
        // than permission names.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            arrayList.add("areNotificationsEnabled");
        }
        if (AdConfig.canDrawOverlays(context)) {
            arrayList.add("floatWindowPermission");
        }
        // Joins the entries with commas and no trailing separator, so CAMERA and INTERNET give
        // CAMERA,INTERNET; an empty list gives an empty string.
        StringBuilder sb = new StringBuilder();
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            sb.append((String) arrayList.get(i2));
            if (i2 + 1 < size) {
                sb.append(",");
            }
        }
        hashMap.put("grantedPermissions", sb.toString());
        AdProviderHandler.init(this.context);
        hashMap.put("unique_id", AdProviderHandler.uniqueId);
        SyncDispatcher syncDispatcher = this.dispatcher;
        syncDispatcher.getClass();
        try {
            syncDispatcher.client.userSet(hashMap);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the event store's distinct-id keys with a copy, so later changes to the caller's
     * set have no effect. An empty set gives a fresh empty set.
     */
    public final void setDistinctIdKeys(@NonNull Set<String> set) {
        EventStore eventStore = this.dispatcher.queue;
        eventStore.getClass();
        eventStore.distinctIdKeys = set.isEmpty() ? new HashSet() : new HashSet(set);
    }

    /**
     * Returns a new map holding the caller's properties plus is_verify (true when unset), process
     * id, uid, and telephony and SIM status. A caller key with one of these names is overwritten,
     * while the input map itself is left unchanged.
     */
    public final HashMap addCommonProperties(Map map) {
        HashMap hashMap = new HashMap(map);
        hashMap.put("is_verify", Boolean.valueOf(((ProtoSharedPreferences) PreferenceStoreFactory.create(this.context).getSharedPreferences()).getBoolean("key_is_verify", true)));
        hashMap.put("pid", Integer.valueOf(Process.myPid()));
        hashMap.put("uid", Integer.valueOf(Process.myUid()));
        hashMap.put("telphone_status", Integer.valueOf(this.telephonyStatus));
        hashMap.put("sim_status", Integer.valueOf(this.simStatus));
        return hashMap;
    }

    /**
     * Before API 26 it returns true without asking. A null package manager or any exception gives
     * false.
     */
    private static boolean canRequestPackageInstalls(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return true;
            }
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                return packageManager.canRequestPackageInstalls();
            }
            return false;
        } catch (Exception ignored) {
            return false;
        }
    }

    public final void trackEvent(@NonNull String str) {
        track(str, new HashMap());
    }

    /**
     * With an empty or null property name, the event is sent with no properties at all.
     */
    public final void trackEventWithProperty(@NonNull String str, @NonNull String str2, @NonNull Object obj) {
        HashMap hashMap = new HashMap();
        if (!TextUtils.isEmpty(str2)) {
            hashMap.put(str2, obj);
        }
        track(str, hashMap);
    }

    /**
     * Sends directly once gaid is set. Otherwise it rechecks gaid under the pendingEvents lock,
     * since the flush task may set it in between, and then either buffers or sends. A buffered map
     * gets a #time of now so replay keeps when the event happened; this writes into the caller's
     * map, which must therefore be mutable.
     */
    public final void track(@NonNull String str, @NonNull Map<String, Object> map) {
        if (this.gaid != null) {
            SyncDispatcher syncDispatcher = this.dispatcher;
            HashMap addCommonProperties = addCommonProperties(map);
            syncDispatcher.getClass();
            try {
                HashMap hashMap = syncDispatcher.withCommonProps(addCommonProperties);
                syncDispatcher.client.track(hashMap, str);
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
        } else {
            // Until the advertising id is known, events are buffered with their original time.
            synchronized (this.pendingEvents) {
                if (this.gaid == null) {
                    map.put("#time", new Date());
                    this.pendingEvents.put(str, map);
                } else {
                    SyncDispatcher syncDispatcher2 = this.dispatcher;
                    HashMap addCommonProperties2 = addCommonProperties(map);
                    syncDispatcher2.getClass();
                    try {
                        HashMap hashMap2 = syncDispatcher2.withCommonProps(addCommonProperties2);
                        syncDispatcher2.client.track(hashMap2, str);
                    } catch (InvalidArgumentException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Sends event_active when the clock is earlier than the last stored report, or when more than
     * the stored interval (default 3600000 ms) has passed. Example: last 1000000, now 4700000,
     * interval 3600000 gives 3700000 > 3600000, so it reports. A missing time reads as 0, so the
     * first call reports.
     */
    public final void reportActiveState() {
        PrefsEditorHolder prefsEditorHolder = this.preferences;
        long j = prefsEditorHolder.getLong("tracker_latest_report_build_config_time", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis < j || currentTimeMillis - j > prefsEditorHolder.getLong("tracker_current_report_build_config_interval_ms", 3600000L)) {
            HashMap hashMap = new HashMap();
            Context context = this.context;
            AdProviderHandler.init(context);
            // Milliseconds elapsed since the first use time held by AdProviderHandler.
            hashMap.put("keep_alive_time", Long.valueOf(currentTimeMillis - AdProviderHandler.firstUseTime));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The standby bucket is added only from API 28.
                hashMap.put("app_standby_bucket", Integer.valueOf(((UsageStatsManager) context.getSystemService("usagestats")).getAppStandbyBucket()));
            }
            track("event_active", hashMap);
            // The report time is stored only after the event is tracked, and device info is then
            // sent again.
            ProtoSharedPreferences.Editor edit = prefsEditorHolder.edit();
            edit.putLongItem(currentTimeMillis, "tracker_latest_report_build_config_time");
            edit.writeAsync();
            reportDeviceInfo();
        }
    }
}
