/*
 * Enumerates notification, location permission and battery optimization dialog choices, plus NONE.
 */
package com.renrera.alertness.frozen.realtime.model

enum class HomeGuideDialogType {
    NOTIFICATION,
    LOCATION_PERMISSION,
    BATTERY_OPTIMIZATION,
    NONE
}
