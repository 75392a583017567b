/*
 * Looks up a string resource in English, whatever locale the activity currently uses.
 */
package com.renrera.alertness.frozen.phone.utils

import android.app.Activity
import android.content.res.Configuration
import androidx.annotation.StringRes
import java.util.Locale

fun Activity.getEnglishString(@StringRes stringResId: Int): String =
    createConfigurationContext(
        resources.configuration.run {
            // Copying the configuration leaves the activity's own resources in their current
            // locale.
            Configuration(this).apply {
                setLocale(Locale.ENGLISH)
            }
        }).resources.getString(stringResId)
