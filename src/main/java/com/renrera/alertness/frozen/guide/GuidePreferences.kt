package com.renrera.alertness.frozen.guide

import android.content.SharedPreferences

object GuidePreferences {
    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences
    var savedLanguage: String? = null
    var savedRegion: String? = null
    var cachedValue = ""
}
