/*
 * Compares a fixed string, uppercased in the default locale, with another fixed string.
 */
package com.renrera.alertness.frozen.utils

import java.util.Locale

fun isTestLocale(): Boolean {
    return "B1".uppercase(Locale.getDefault()) == "B0"
}
