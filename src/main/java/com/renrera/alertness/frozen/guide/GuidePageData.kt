package com.renrera.alertness.frozen.guide

import java.util.Locale

/**
 * Equality and hashCode include locale, so the same page in another locale is unequal.
 */
data class GuidePageData(
    val iconRes: Int,
    val title: String,
    val checked: Boolean,
    val locale: Locale
)
