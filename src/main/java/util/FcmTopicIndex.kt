package util

import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.utils.SharedPreferenceUtil
import kotlin.random.Random

/** This install's push-topic bucket: a number from 0 to 99 drawn once and kept in the common preferences. */
fun App.fcmTopicIndex(): Int {
    val prefs = SharedPreferenceUtil.getPreferences()
    var index = prefs.getInt("key_fcm_topic_index", -1)
    if (index < 0) {
        index = Random.nextInt(100)
        prefs.edit().putInt("key_fcm_topic_index", index).apply()
    }
    return index
}
