package com.renrera.alertness.frozen.guide

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import java.util.Locale

/** The same localized context under the name some callers use. */
typealias AppLanguageHelper = LocaleUtils

/**
 * The app's language: the system's, or the one chosen in the language guide and saved in
 * "sp_config.cfg" (locale_language, locale_country) for the next start.
 */
object LocaleUtils {
    /** The application context in the app's language. */
    lateinit var appContext: Context
    val mContext: Context get() = appContext

    fun systemLocale(): Locale = Resources.getSystem().configuration.locales[0]

    fun matchesLocale(locale: Locale, language: String, region: String): Boolean =
        locale.language.equals(language, true) && locale.country.equals(region, true)

    /** Switches the app, and [context], to [locale]; with [persist] the next start uses it too. */
    fun setLocale(context: Context, locale: Locale, persist: Boolean) {
        if (persist) {
            context.getSharedPreferences("sp_config.cfg", Context.MODE_PRIVATE).edit()
                .putString("locale_language", locale.language)
                .putString("locale_country", locale.country)
                .apply()
            GuidePreferences.language = locale.language
            GuidePreferences.country = locale.country
        }
        val app = context.applicationContext
        for (resources in setOf(context.resources, app.resources)) {
            val config = Configuration(resources.configuration)
            config.setLocale(locale)
            config.setLocales(LocaleList(locale))
            @Suppress("DEPRECATION")
            resources.updateConfiguration(config, resources.displayMetrics)
        }
        appContext = app.createConfigurationContext(app.resources.configuration)
    }
}
