/*
 * Keeps AppEnvFilterState.appEnvFilterEnabled in step with the stored filter preference. When that
 * key changes, it rereads the value from the page_recall store and recomputes the flag against the
 * current mask.
 */
package com.renrera.alertness.frozen.recall

import android.content.SharedPreferences
import com.renrera.alertness.frozen.App
import prefs.PreferenceStoreFactory

class AppEnvPrefListener : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if ("key_fsi_app_env_filter" == key) {
            val newValue: Int = PreferenceStoreFactory.create(App.instance).getPreferences("page_recall")
                    .getInt("key_fsi_app_env_filter", 0)
            // The filter is enabled only when the stored value and the mask share no bits: with
            // mask 4 and stored 6, 6 and 4 is 4, so it is disabled.
            AppEnvFilterState.appEnvFilterEnabled = (newValue and AppEnvFilterState.appEnvFilterMask) == 0
        }
    }
}
