package com.renrera.alertness.frozen.utils

import java.util.Locale

fun isTestLocale(): Boolean {
    return "B1".toUpperCase(Locale.getDefault()) == "B0"
}
