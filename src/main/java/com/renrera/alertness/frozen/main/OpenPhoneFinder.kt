/*
 * Click handler that logs the find-my-phone click event, then starts PhoneMainActivity with an
 * explicit intent from the main activity.
 */
package com.renrera.alertness.frozen.main

import android.content.Intent

import analytics.EventLogger
import com.renrera.alertness.frozen.phone.find.PhoneMainActivity


class OpenPhoneFinder(
    private val activity: MainActivity,
    private val vm: MainViewModel,
) : (() -> Unit) {
    override fun invoke() {
        EventLogger.logEvent(null, "event_find_my_phone_click")
        activity.startActivity(Intent(activity, PhoneMainActivity::class.java))
    }
}
