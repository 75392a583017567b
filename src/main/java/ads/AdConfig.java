package ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import prefs.PreferenceStoreFactory;

/**
 * The advertising id (GAID), kept in memory and in the "matrix" preference page.
 */
public final class AdConfig {
    public static String gaid = "";
    /** When gaid was last fetched; negative until read from the page. */
    public static long retrieveTime = -1L;

    /** Fetches the id from Google Play services (worker thread only) and keeps it. */
    public static String fetchAdvertisingId(Context context) throws Exception {
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        String id = info.getId() != null ? info.getId() : "";
        synchronized (AdConfig.class) {
            gaid = id;
            retrieveTime = System.currentTimeMillis();
            PreferenceStoreFactory.getInstance(context).getPreferences("matrix").edit()
                    .putString("gaid", gaid).putLong("key_gaid_retrieve_time", retrieveTime).apply();
        }
        return id;
    }
}
