/*
 * Stores a low and high price per key in a private shared-preferences file, together with the save
 * time, and returns them only while they are at most one day old. Each stored value is named by
 * adding _timestamp, _low or _high to the caller's key, so save and load must use the same key
 * string. The price URL is kept here for callers; neither method reads it.
 */
package rtb.price;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenralix.midevex.proto.nano.RTBProto.RTBCatchAllPriceResponse;

import java.util.Locale;

public final class CatchAllPriceCache {
    public final Application application;
    /**
     * Not final, so the provider can repoint it when it reloads its parameters; it is null when no
     * RTB parameters exist.
     */
    public String priceUrl;

    public CatchAllPriceCache(@NonNull Application application, @NonNull String priceUrl) {
        this.application = application;
        this.priceUrl = priceUrl;
    }

    @Nullable
    public final RTBCatchAllPriceResponse loadCachedPrice(@NonNull String key) {
        SharedPreferences preferences = application.getSharedPreferences("midevex_rtb_catch_all", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        long timestamp = preferences.getLong(String.format(Locale.ROOT, "%1$s_timestamp", key), 0);
        float lowestPrice = preferences.getFloat(String.format(Locale.ROOT, "%1$s_low", key), 0);
        float highestPrice = preferences.getFloat(String.format(Locale.ROOT, "%1$s_high", key), 0);
        long now = System.currentTimeMillis();
        // Rejects a timestamp later than now and anything older than 24 hours; a key never saved
        // reads timestamp 0, which is far older than a day, so it fails here. Saved at T and read
        // at T plus 25 hours, the entry is stale.
        boolean available = now >= timestamp && now - timestamp <= (DateUtils.DAY_IN_MILLIS);
        // Both prices at zero count as no data, even when a fresh timestamp exists.
        available &= lowestPrice != 0 || highestPrice != 0;
        if(available) {
            RTBCatchAllPriceResponse response = new RTBCatchAllPriceResponse();
            response.lowestPrice = lowestPrice;
            response.highestPrice = highestPrice;
            return response;
        }else{
            return null;
        }
    }

    public final void saveCachedPrice(@NonNull String key, @NonNull RTBCatchAllPriceResponse response) {
        SharedPreferences.Editor editor = application.getSharedPreferences("midevex_rtb_catch_all", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS).edit();
        editor.putLong(String.format(Locale.ROOT, "%1$s_timestamp", key), System.currentTimeMillis());
        editor.putFloat(String.format(Locale.ROOT, "%1$s_low", key), response.lowestPrice);
        editor.putFloat(String.format(Locale.ROOT, "%1$s_high", key), response.highestPrice);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a load right after sees the new values.
        editor.apply();
    }
}
