/*
 * Converts each event parameter with JSONObject.wrap, using its toString when wrap returns null,
 * and copies the results into a HashMap. Named events go to EventLogger.log, and events with a
 * null name are dropped.
 */
package app.ads.config

import adapi.EventSink
import analytics.EventLogger
import com.renrera.alertness.frozen.utils.isTestLocale
import org.json.JSONObject
import java.util.HashMap

class EventTracker : EventSink {

    override fun logEvent(eventName: String?, map: LinkedHashMap<String, Any>?) {
        val hashMap = HashMap<String, Any>()
        map?.forEach {
            val key = it.key
            val value = it.value
            val newVal = JSONObject.wrap(value) ?: value.toString()
            hashMap[key] = newVal
        }

        isTestLocale()
        hashMap.toString()

        if (eventName != null) {
            EventLogger.log(eventName, hashMap, null)
        }
    }
}
