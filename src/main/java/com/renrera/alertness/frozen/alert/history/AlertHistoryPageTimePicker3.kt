/*
 * Handles a picked time. It reports false through onChangeState, then uses viewModel.isLoading to
 * choose where the time goes. If that is true, the time is stored as the start of its day in
 * lastQueryTime and startDate. Otherwise it is stored as the end of its day in lastLoadTime and
 * endDate.
 */
package com.renrera.alertness.frozen.alert.history

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AlertHistoryPageTimePicker3(
    private val onChangeState: (Boolean) -> Unit,
    private val viewModel: AlertHistoryViewModel
) : (Long) -> Unit {
    override fun invoke(time: Long) {
        onChangeState(false)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        // Milliseconds are not cleared, so a pick at 10:15:30.250 becomes 00:00:00.250 or
        // 23:59:59.250.
        if (viewModel.isLoading) {
            // Start date: snap to the beginning of the day
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            viewModel.lastQueryTime = calendar.timeInMillis
            viewModel.startDate.value = SimpleDateFormat(
                "MM/dd/yyyy", Locale.getDefault()
            ).format(viewModel.lastQueryTime)
        } else {
            // End date: snap to the end of the day
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            viewModel.lastLoadTime = calendar.timeInMillis
            viewModel.endDate.value = SimpleDateFormat(
                "MM/dd/yyyy", Locale.getDefault()
            ).format(viewModel.lastLoadTime)
        }
    }
}
