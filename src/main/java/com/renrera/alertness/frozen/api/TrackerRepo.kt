package com.renrera.alertness.frozen.api

import com.renrera.alertness.frozen.App

object TrackerRepo {
    // Service client created for the app's base URL
    val trackerApi: TrackerApi by lazy {
        // Built on first access, then reused for every later tracker call.
        coil.util.b_2.F(App.baseUrl).create(TrackerApi::class.java)
    }
}
