/*
 * Opens the "attribute_helper" preference store, which AttributionObserver and Collector read and
 * write.
 */
package com.zenralix.attribute

import prefs.PrefsEditorHolder
import prefs.PreferenceStoreFactory

internal class PreferencesProvider(private val utils: AttributionUtils) : () -> PrefsEditorHolder {

    override fun invoke(): PrefsEditorHolder {
        return PreferenceStoreFactory.getInstance(utils.context)
            .getPreferences("attribute_helper")
    }
}
