/*
 * Sets the view model's default date range, from the start of the app's install day to the end of
 * today, both as millis and as MM/dd/yyyy strings. It then mirrors the alert count into
 * isDetailsVisible, and it suspends until the count flow completes or its coroutine is cancelled.
 */
package com.renrera.alertness.frozen.alert.history

import android.content.Context
import android.content.pm.PackageManager
import com.renrera.alertness.frozen.database.DatabaseManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest

suspend fun AlertHistoryViewModel.loadData(context: Context) {
    val packageManager = context.packageManager
    val packageName = context.packageName
    // Falls back to now if the install time cannot be read
    var firstInstallTime = System.currentTimeMillis()
    try {
        val info = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
        firstInstallTime = Date(info.firstInstallTime).time
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    lastQueryTime = firstInstallTime
    val calendar = Calendar.getInstance()
    calendar[Calendar.HOUR_OF_DAY] = 23
    calendar[Calendar.MINUTE] = 59
    calendar[Calendar.SECOND] = 59
    lastLoadTime = calendar.timeInMillis
    // The end of today has already been read into lastLoadTime, so reusing the calendar for the
    // install time here leaves that value unchanged.
    calendar.timeInMillis = lastQueryTime
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    lastQueryTime = calendar.timeInMillis
    startDate.value = SimpleDateFormat(
        "MM/dd/yyyy", Locale.getDefault()
    ).format(lastQueryTime)
    endDate.value = SimpleDateFormat(
        "MM/dd/yyyy", Locale.getDefault()
    ).format(lastLoadTime)
    DatabaseManager.instance.value.alertDao().countAlerts().collectLatest {
        // isDetailsVisible is true only while there are zero alerts. collectLatest drops a pending
        // update when a newer count arrives.
        isDetailsVisible.value = it == 0
    }
}
