package scenelimit

import android.content.Context
import scenestore.SceneLimitStore

/**
 * How often a notification scene may be shown: one store of limits per process, kept in the
 * preferences file "scene_limits".
 */
class SceneLimits private constructor(context: Context) {
    val default = SceneLimitStore(context.getSharedPreferences("scene_limits", Context.MODE_PRIVATE))

    companion object {
        @Volatile
        private var instance: SceneLimits? = null

        fun get(context: Context): SceneLimits = instance ?: synchronized(this) {
            instance ?: SceneLimits(context.applicationContext).also { instance = it }
        }
    }
}
