/*
 * Provides one Firebase, one Facebook and one AppsFlyer tracker, each created on first access
 * through Kotlin's synchronized lazy.
 */
package com.zennorel.boost.junkcleaner.tracker

import trackers.AppsFlyerTracker
import trackers.FacebookTracker
import trackers.FirebaseTracker

object ZeusTrackerAdHelper {
    val firebaseTrack: FirebaseTracker by lazy { FirebaseTracker() }
    val facebookTrack: FacebookTracker by lazy { FacebookTracker() }
    val appsFlyerTrack: AppsFlyerTracker by lazy { AppsFlyerTracker() }

}
