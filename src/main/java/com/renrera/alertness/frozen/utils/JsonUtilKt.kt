/*
 * Converts org.json trees into plain Kotlin lists and maps, with toList and toMap calling each
 * other for every nested array or object. It also makes an activity's status bar transparent and
 * lets content lay out beneath it.
 */
package com.renrera.alertness.frozen.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun JSONArray.toList(): List<Any> {
    val list = mutableListOf<Any>()
    for (i in 0 until this.length()) {
        // A JSON null comes back as JSONObject.NULL and is kept as that object, not converted to a
        // Kotlin null.
        var value = this[i]
        if (value is JSONArray) {
            value = value.toList()
        } else if (value is JSONObject) {
            value = value.toMap()
        }
        list.add(value)
    }
    return list
}

@Throws(JSONException::class)
fun JSONObject.toMap(): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    for (key in this.keys()) {
        var value = this[key]
        if (value is JSONObject) {
            value = value.toMap()
        } else if (value is JSONArray) {
            value = value.toList()
        }
        map[key] = value
    }
    return map
}

/**
 * 将状态栏设置成沉浸式状态栏
 */
fun setImmersiveStatusBar(activity: Activity?) {
    // A null activity or window leaves the status bar untouched.
    if (activity != null && activity.window != null) {
        // Assigning the flag replaces any other system UI flags that were set before, rather than
        // adding to them.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
