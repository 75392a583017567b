package com.renrera.alertness.frozen.utils

import android.app.Activity

/** [setImmersiveStatusBar] called on the activity. */
fun Activity.setImmersiveStatusBar() = setImmersiveStatusBar(this)

/** Dummy ads (an empty ads configuration) when the system property "app.dummy_ads" is "true". */
fun isDummyAdsEnabled(): Boolean = System.getProperty("app.dummy_ads").toBoolean()
