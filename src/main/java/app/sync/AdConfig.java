package app.sync;

import android.util.Base64;

/** Makes the gzip upload body text-safe. */
public final class AdConfig {
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
