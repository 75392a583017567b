package com.zennorel.boost.junkcleaner.tracker

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object TrackerStore {
    val pendingEvents = arrayListOf<Any>()
    /**
     * Must be assigned before the first read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
    lateinit var trackerKey: String
}
