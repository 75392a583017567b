/*
 * Pairs each feature kind with a string identity, an ad placement configuration and a tracking
 * source label. Every constant sets identity and trackSource to the same string and names its ad
 * configuration explicitly.
 */
package com.renrera.alertness.frozen.ft

import app.ads.config.AdConfigEntity

/**
 * The DEFAULT ad configuration and empty trackSource apply only to constants that omit those
 * arguments; none here do.
 */
enum class FunType(val identity: String, val adConfig: AdConfigEntity = AdConfigEntity.DEFAULT, val trackSource: String = "") {
    SHARE_SECURITY_CODE(
        identity = "share_security_code",
        adConfig = AdConfigEntity.SHARE_MY_SECURE_CODE_PAGE,
        trackSource =  "share_security_code"
    ),

    ADD_FRIEND(
        identity = "add_friend",
        adConfig = AdConfigEntity.TRACKED_USERS_PAGE,
        trackSource = "add_friend"
    ),

    /**
     * TRACK_FRIEND uses HOME_PAGE, while LOCATION uses the separate HOME_PAGE_BLANK configuration.
     */
    TRACK_FRIEND(
        identity = "track_friend",
        adConfig = AdConfigEntity.HOME_PAGE,
        trackSource = "track_friend"
    ),

    NEARBY(
        identity = "nearby",
        adConfig = AdConfigEntity.NEARBY_PLACES_PAGE,
        trackSource = "nearby"
    ),

    ALARM_AREA(
        identity = "alarm_area",
        adConfig = AdConfigEntity.LOCATION_ALERTS_PAGE,
        trackSource = "alarm_area"
    ),

    AREA_NOTIFICATION(
        identity = "area_notification",
        adConfig = AdConfigEntity.ALERT_HISTORY_PAGE,
        trackSource = "area_notification"
    ),

    LOCATION(
        identity = "location",
        adConfig = AdConfigEntity.HOME_PAGE_BLANK,
        trackSource = "location"
    )
}
