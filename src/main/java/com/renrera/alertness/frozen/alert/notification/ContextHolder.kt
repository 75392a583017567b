/*
 * Wraps the application as a Context and reads or updates the per-scene show limits in the default
 * SceneLimits store.
 */
package com.renrera.alertness.frozen.alert.notification

import android.content.Context
import com.renrera.alertness.frozen.App
import scenelimit.SceneLimits
import scenestore.SceneLimitStore

class ContextHolder(app: App) {
    val context: Context = app

    fun isIntervalPassed(scene: String): Boolean {
        val store = SceneLimits.get(context).default
        // Returns false when no limit exists for the scene.
        return (store as SceneLimitStore).getLimit(scene)?.isAvailable() ?: false
    }

    fun recordShown(scene: String) {
        val store = SceneLimits.get(context).default as SceneLimitStore
        val editor = store.edit()
        editor.recordShow(scene)
        // Commits the recorded show so that later interval checks see it.
        editor.commit()
    }
}
