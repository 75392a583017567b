/*
 * Click handler that logs a nearby-places event, then passes the activity, a main-prefixed key and
 * a NearbyClick follow-up to showStandaloneAds
 */
package com.renrera.alertness.frozen.main

class MainActivityPage1NearbyClick(
    private val activity: MainActivity,
    private val model: MainViewModel
) : () -> Unit {
    override fun invoke() {
        analytics.EventLogger.logEvent(null, "event_nearby_places_click")
        model.showStandaloneAds(activity, MainActivity.prefixWithMain("nearby_places_page_standalone"), NearbyClick(activity))
    }
}
