/*
 * Logs the alert-history click, then has the view model show a standalone ad for the main-prefixed
 * alert history placement, passing AlertHistoryClick.
 */
package com.renrera.alertness.frozen.main

import analytics.EventLogger

class ShowAlertHistory(
    private val activity: MainActivity,
    private val vm: MainViewModel,
) : (() -> Unit) {
    override fun invoke() {
        EventLogger.logEvent(null, "event_alert_history_click")
        vm.showStandaloneAds(
            activity,
            MainActivity.prefixWithMain("alert_history_page_standalone"),
            AlertHistoryClick(activity)
        )
    }
}
