/*
 * Click handler that logs a rate-me event, then sets the view model's dialogVisible state to true
 */
package com.renrera.alertness.frozen.main

class MainActivityPage2RateClick(
    private val model: MainViewModel
) : () -> Unit {
    override fun invoke() {
        analytics.EventLogger.logEvent(null, "event_rate_me_click")
        model.dialogVisible.value = true
    }
}
