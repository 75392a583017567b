package matrix;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Install-wide values of the matrix SDK, kept in its own preferences: the install's unique id.
 */
public class AdProviderHandler {
    public static SharedPreferences preferences;
    public static String uniqueId;

    /**
     * Loads the values once per process; the unique id is made on the first launch and kept.
     */
    public static synchronized void init(Context context) {
        if (preferences != null) {
            return;
        }
        preferences = context.getApplicationContext().getSharedPreferences("matrix_provider", Context.MODE_PRIVATE);
        uniqueId = preferences.getString("unique_id", null);
        if (uniqueId == null) {
            uniqueId = UUID.randomUUID().toString();
            preferences.edit().putString("unique_id", uniqueId).apply();
        }
    }
}
