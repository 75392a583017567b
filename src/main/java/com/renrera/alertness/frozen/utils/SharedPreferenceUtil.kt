/*
 * Wraps a single shared-preferences store named "common", which is fetched from
 * PreferenceStoreFactory on first use. It offers boolean reads and int and boolean writes. Writes
 * use apply, so they reach memory at once and disk asynchronously. Several names map to the same
 * calls.
 */
package com.renrera.alertness.frozen.utils

import android.content.SharedPreferences
import com.renrera.alertness.frozen.App
import prefs.PreferenceStoreFactory

object SharedPreferenceUtil {

    /**
     * Created lazily on first access, so App.getInstance must already return a usable context by
     * then.
     */
    val preference: SharedPreferences by lazy {
        val context = App.getInstance()
        val store = PreferenceStoreFactory.getInstance(context)
        store.getPreferences("common")
    }

    @JvmName("preferencePage")
    fun getPreference(): SharedPreferences {
        return preference
    }

    fun getPreferences(): SharedPreferences = preference

    @JvmStatic
    fun getBoolean2(key: String, defaultValue: Boolean): Boolean {
        return getPreference().getBoolean(key, defaultValue )
    }

    @JvmStatic
    fun putInt2(value: Int, key: String) {
        getPreference().edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun putBoolean2(key: String, defaultValue: Boolean) {
        getPreference().edit().putBoolean(key, defaultValue).apply()
    }

    // The same calls under the names other callers use.
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = getBoolean2(key, defaultValue)
    fun putBoolean(key: String, value: Boolean) = putBoolean2(key, value)
    fun putInt(value: Int, key: String) = putInt2(value, key)
}
