/*
 * Logs the location-alerts click, then calls showStandaloneAds with the main-prefixed location
 * alerts placement and a LocationAlertsClick for the activity.
 */
package com.renrera.alertness.frozen.main

import analytics.EventLogger

class ShowLocationAlerts(
    private val activity: MainActivity,
    private val vm: MainViewModel,
) : (() -> Unit) {
    override fun invoke() {
        EventLogger.logEvent(null, "event_location_alerts_click")
        vm.showStandaloneAds(
            activity,
            MainActivity.prefixWithMain("location_alerts_page_standalone"),
            LocationAlertsClick(activity)
        )
    }
}
