package prefs;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import app.prefs.ProtoSharedPreferences;
import app.prefs.TimeIntervalRecord;

/**
 * A preference page: SharedPreferences with typed extras, key listeners and its own editor.
 */
public interface PrefsEditorHolder extends SharedPreferences {
    @Nullable
    String[] getStringArray(String key, @Nullable String[] defaultValue);

    /** The string array under the name some callers use. */
    @Nullable
    default String[] getArray(String key, @Nullable String[] defaultValue) {
        return getStringArray(key, defaultValue);
    }

    @Nullable
    int[] getIntArray(String key, @Nullable int[] defaultValue);

    @Nullable
    byte[] getBytes(String key);

    double getDouble(String key);

    @Nullable
    TimeIntervalRecord getInterval(String key);

    void registerListener(String key, OnSharedPreferenceChangeListener listener);

    @Override
    ProtoSharedPreferences.Editor edit();
}
