/*
 * Process-wide tracker state: a queue of pending events, a context and key that throw if read
 * before being assigned, and an ad-report URL rebuilt from App.baseUrl on each read.
 */
package com.zennorel.boost.junkcleaner.tracker

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import com.renrera.alertness.frozen.App

@SuppressLint("StaticFieldLeak")
object TrackerStore {
    val pendingEvents = arrayListOf<Any>()
    lateinit var appContext: Context
    lateinit var trackerKey: String

    /** Where AdTracker reports ad events: the app's server. */
    val adReportUrl: String
        get() = Uri.parse(App.baseUrl).buildUpon().appendEncodedPath("tool-api/ad-report").build().toString()
}
