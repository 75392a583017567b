package scenestore

import android.content.SharedPreferences

/**
 * A scene may be shown once per interval: the store's value under the scene's name in ms (one
 * minute when unset; a negative value turns the scene off), counted from its last recorded show.
 */
class SceneLimitStore(private val prefs: SharedPreferences) {

    fun getLimit(scene: String): Limit? {
        val interval = prefs.getLong(scene, DEFAULT_INTERVAL_MS)
        return if (interval < 0) null else Limit(interval, prefs.getLong(LAST_SHOWN + scene, 0L))
    }

    fun edit() = Editor(prefs.edit())

    class Limit(val intervalMs: Long, val lastShown: Long) {
        fun isAvailable(): Boolean = System.currentTimeMillis() - lastShown >= intervalMs
    }

    class Editor(private val editor: SharedPreferences.Editor) {
        fun recordShow(scene: String) = apply { editor.putLong(LAST_SHOWN + scene, System.currentTimeMillis()) }

        fun commit(): Boolean = editor.commit()
    }

    private companion object {
        const val DEFAULT_INTERVAL_MS = 60_000L
        const val LAST_SHOWN = "last_shown_"
    }
}
