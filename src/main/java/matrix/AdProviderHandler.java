package matrix;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The install's identity: a unique id and the first-use time, made on first start and kept. */
public final class AdProviderHandler {
    public static String uniqueId;
    public static long firstUseTime;
    /** The same time as firstUseTime, under the name the ad tracker reads. */
    public static long firstLaunchTime;
    /** The id, the first-use time and their store, under the names DeviceInfoManager reads. */
    public static String sdkId;
    public static long buildTime;
    public static SharedPreferences preferences;

    public static synchronized void init(Context context) {
        if (uniqueId != null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("matrix_install", Context.MODE_PRIVATE);
        String id = prefs.getString("unique_id", null);
        long time = prefs.getLong("first_use_time", 0L);
        if (id == null) {
            id = UUID.randomUUID().toString();
            time = System.currentTimeMillis();
            prefs.edit().putString("unique_id", id).putLong("first_use_time", time).apply();
        }
        firstUseTime = time;
        firstLaunchTime = time;
        buildTime = time;
        sdkId = id;
        preferences = prefs;
        uniqueId = id;
    }

    public static void initialize(Context context) {
        init(context);
    }

    /** A stable group 0..99 of this install, for splitting users. */
    public static int getUserGroupId(Context context) {
        init(context);
        return Math.floorMod(uniqueId.hashCode(), 100);
    }

    public static int getSourceIndex(Context context) {
        return getUserGroupId(context);
    }
}
