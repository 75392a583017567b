package com.renrera.alertness.frozen.utils

import android.content.SharedPreferences
import com.renrera.alertness.frozen.App
import prefs.PreferenceStoreFactory

object SharedPreferenceUtil {

    /**
     * Resolved on first access only, so App must be initialised before any call here.
     */
    private val preference = lazy {
        val context = App.getInstance()
        val store = PreferenceStoreFactory.getInstance(context)
        store.getPreferences("common")
    }

    private fun getPreference(): SharedPreferences {
        return preference.value
    }

    @JvmStatic
    fun getBoolean2(key: String, defaultValue: Boolean): Boolean {
        return getPreference().getBoolean(key, defaultValue )
    }

    /**
     * Value comes before key here, unlike the other setters.
     */
    @JvmStatic
    fun putInt2(value: Int, key: String) {
        // apply() writes asynchronously, so a read right after sees the new value in memory.
        getPreference().edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun putBoolean2(key: String, defaultValue: Boolean) {
        getPreference().edit().putBoolean(key, defaultValue).apply()
    }
}
