/*
 * Formats a millisecond timestamp as the localized "just now" text when it is under five minutes
 * old, or otherwise as time and date.
 */
package com.renrera.alertness.frozen.utils

import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

fun formatRelativeTime(timeMS: Long): String {
    val now = System.currentTimeMillis()
    // A future timestamp gives a negative difference and is also shown as just now.
    if (now - timeMS < TimeUnit.MINUTES.toMillis(5)) { // 5 min
        return App.getInstance().getString(R.string.just_now)
    }
    val sdf = SimpleDateFormat("HH:mm  MM/dd/yyyy", Locale.getDefault())
    return sdf.format(timeMS)
}
