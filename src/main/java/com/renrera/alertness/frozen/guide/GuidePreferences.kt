/*
 * Holds one process-wide set of guide settings, where each alias property reads and writes the
 * same backing field as its original.
 */
package com.renrera.alertness.frozen.guide

import android.content.SharedPreferences

object GuidePreferences {
    lateinit var preferences: SharedPreferences
    var savedLanguage: String? = null
    var savedRegion: String? = null
    var cachedValue = ""

    // The same values under the names other callers use.
    var sp: SharedPreferences by this::preferences
    var language: String? by this::savedLanguage
    var country: String? by this::savedRegion
    var languageCode: String by this::cachedValue
    fun getsLanguage(): String? = savedLanguage
    fun setsLanguage(language: String?) { savedLanguage = language }
    /**
     * Renamed on the JVM so it does not clash with the getter of savedLanguage.
     */
    @JvmName("savedLanguageValue")
    fun getSavedLanguage(): String? = savedLanguage
}
