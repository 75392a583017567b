package com.renrera.alertness.frozen.guide

import java.util.Locale

/**
 * Equality and hashCode include locale, so the same page in another locale is unequal.
 */
data class GuidePageData(
    val iconRes: Int,
    val title: String,
    val checked: Boolean = false,
    val locale: Locale
) {
    /** A preview entry: the language [code] without a region. */
    constructor(iconRes: Int, title: String, code: String) : this(iconRes, title, false, Locale(code))
}
