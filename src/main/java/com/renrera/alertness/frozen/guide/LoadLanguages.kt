/*
 * Fills the shared languageList with eleven fixed language entries, each holding a flag drawable,
 * a localized label and a Locale, with English first. Outside edit mode it then sets selectedIndex
 * from the saved "locale_language" preference. If nothing is saved, it uses the system language,
 * which is cached in GuidePreferences.cachedValue. The grid and confirm classes read the same list
 * and index, so this must run before they use them.
 */
package com.renrera.alertness.frozen.guide

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.renrera.alertness.frozen.R
import java.util.Locale

internal fun loadLanguages(
    page: LanguageGuidePage,
    context: Context,
    languageList: SnapshotStateList<GuidePageData>,
    isInEditMode: Boolean,
    selectedIndex: MutableIntState
) {
    val locales = page.run {
        mutableListOf<GuidePageData>().apply {
            // Only the English entry passes the third constructor argument positionally as true;
            // the others leave it at its default.
            add(
                GuidePageData(
                    R.drawable.zfg_sdk_vector_flag_ic_usa,
                    context.getString(R.string.guide_english),
                    true, Locale.US
                )
            )
            add(
                GuidePageData(
                    R.drawable.zfg_sdk_vector_flag_ic_kor,
                    context.getString(R.string.guide_korea), locale = Locale.KOREA
                )
            )
            add(
                GuidePageData(
                    R.drawable.zfg_sdk_vector_flag_ic_jpn,
                    context.getString(R.string.guide_japan),
                    locale = Locale.JAPANESE
                )
            )
            add(
                GuidePageData(
                    R.drawable.zfg_sdk_vector_flag_ic_mex,
                    context.getString(R.string.guide_spanish),
                    locale = Locale("es", "MX")
                )
            )
            add(
                GuidePageData(
                    R.drawable.zfg_sdk_vector_flag_ic_tur,
                    context.getString(R.string.guide_turkish),
                    locale = Locale("tr", "TR")
                )
            )
            add(
                GuidePageData(
                    R.drawable.zfg_sdk_vector_flag_ic_idn,
                    context.getString(R.string.guide_indonesia),
                    locale = Locale("in", "ID")
                )
            )
            add(
                GuidePageData(
                    R.drawable.zfg_sdk_vector_flag_ic_deu,
                    context.getString(R.string.guide_german),
                    locale = Locale.GERMAN
                )
            )
            add(
                GuidePageData(
                    R.drawable.zfg_sdk_vector_flag_ic_fra,
                    context.getString(R.string.guide_france),
                    locale = Locale("fr", "FR")
                )
            )
            add(
                GuidePageData(
                    R.drawable.zfg_sdk_vector_flag_ic_bra,
                    context.getString(R.string.guide_portugal),
                    locale = Locale("pt", "BR")
                )
            )
            add(
                GuidePageData(
                    R.drawable.zfg_sdk_vector_flag_ic_vnm,
                    context.getString(R.string.guide_vietnam),
                    locale = Locale("vi", "VN")
                )
            )
            add(
                GuidePageData(
                    R.drawable.zfg_sdk_vector_flag_ic_tha,
                    context.getString(R.string.guide_thailand),
                    locale = Locale("th", "TH")
                )
            )
        }
    }
    // Appends to whatever the list already holds, while the index below is computed against
    // locales, so this assumes languageList started empty.
    languageList.addAll(locales)
    // In edit mode preferences are not read and selectedIndex keeps its existing value.
    if (!isInEditMode) {
        var languageTemp = GuidePreferences.preferences.getString("locale_language", "")
        // No saved choice: fall back to the (cached) system language
        if (TextUtils.isEmpty(languageTemp)) {
            val configuration = Resources.getSystem().configuration
            // Configuration.locales exists only from API 24; older versions expose just the single
            // locale field.
            val defaultLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.locales.get(0)
            } else {
                configuration.locale
            }
            // Only a call that finds the cache empty stores the system language; later calls reuse
            // that value even if the system language has changed since.
            if (TextUtils.isEmpty(GuidePreferences.cachedValue)) {
                GuidePreferences.cachedValue = defaultLocale.language
            }
            languageTemp = GuidePreferences.cachedValue
        }
        var index = -1
        for (i in locales.indices) {
            // Matching compares only the language code and stops at the first hit, so a saved "pt"
            // selects the Brazilian entry and regions are ignored.
            if (TextUtils.equals(locales[i].locale.language, languageTemp)) {
                index = i
                break
            }
        }
        // With no match the index stays -1 and coerceAtLeast turns it into 0, selecting English;
        // for example, a system language of "ru" yields 0.
        selectedIndex.intValue = index.coerceAtLeast(0)
    }
}
