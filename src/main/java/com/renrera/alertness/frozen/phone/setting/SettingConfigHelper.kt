/*
 * Holds the alert settings in the f_setting_config preference store and returns them as typed
 * values: an on/off flag and a mode for both flashlight and vibration, plus a sensitivity level.
 * The companion parsers map stored mode strings to sealed objects. The report methods read the
 * stored switch and mode back to log analytics events, so callers write preferences first and
 * report afterwards. The companion shares one lazily created instance bound to the App context.
 */
package com.renrera.alertness.frozen.phone.setting

import android.content.Context
import analytics.EventLogger
import com.renrera.alertness.frozen.App
import prefs.PreferenceStoreFactory

class SettingConfigHelper(
    app: App
) {
    private val context: Context = app

    /**
     * Each mode pairs the string stored in preferences (value) with the text sent to analytics
     * (label).
     */
    sealed class FlashlightMode(
        val value: String,
        val label: String
    ) {
        object DefaultFlashlightMode : FlashlightMode("0", "Def")
        object DiscoFlashlightMode : FlashlightMode("1", "Disco")
        object SosFlashlightMode : FlashlightMode("2", "SOS")
    }

    sealed class VibrationMode(
        val value: String,
        val label: String
    ) {
        object DefaultVibrationMode : VibrationMode("0", "Def")
        object StrongVibrationMode : VibrationMode("1", "Strong")
        object HeartbeatVibrationMode : VibrationMode("2", "Heartbeat")
        object TicktockVibrationMode : VibrationMode("3", "Ticktock")
    }

    /**
     * Opened on first access, then reused by every getter and by callers that edit through
     * getPreferences().
     */
    val mSp by lazy {
        PreferenceStoreFactory.get(context).getPreferences("f_setting_config")
    }

    fun getPreferences() = mSp

    /**
     * Both switches read as on when the key has never been written.
     */
    val isFlashlightEnabled get() = mSp.getBoolean("key_flashlight_status", true)

    val isVibrateEnabled get() = mSp.getBoolean("key_vibration_status", true)

    /**
     * A missing key or a null string falls back to "0", which parses to the default mode.
     */
    fun getFlashlightMode() = parseFlashlightMode(mSp.getString(
        "key_flashlight_mode", "0",
    ) ?: "0")

    fun getVibrationMode() = parseVibrationMode(mSp.getString(
        "key_vibration_mode", "0",
    ) ?: "0")

    /**
     * Falls back to key_sound_s_def in the default preferences, then to 50; that fallback is read
     * on every call, even when key_sensitivity is set.
     */
    fun getSensitivity(): Int {
        return mSp.getInt(
            "key_sensitivity",
            context.let {
                PreferenceStoreFactory.get(it).getDefaultPreferences().getInt(
                    "key_sound_s_def", 50,
                )
            }
        )
    }

    /**
     * The mode label is added only while the flashlight is on, so when it is off only switch=off
     * is logged.
     */
    fun reportFlashlightChange() {
        val flashlightStatus = mSp.getBoolean(
            "key_flashlight_status", true,
        )
        EventLogger.logEvent(
            "event_sound_flashlight_change", LinkedHashMap<String, String>().apply {
                put("switch", if (flashlightStatus) "on" else "off")
                if (flashlightStatus) {
                    put("flashlight_mode", getFlashlightMode().label)
                }
            },
            null
        )
    }

    fun reportVibrationChange() {
        val vibrationStatus = mSp.getBoolean(
            "key_vibration_status", true,
        )
        EventLogger.logEvent(
            "event_sound_vibration_change", LinkedHashMap<String, String>().apply {
                put("switch", if (vibrationStatus) "on" else "off")
                if (vibrationStatus) {
                    put("vibration_mode", getVibrationMode().label)
                }
            },
            null
        )
    }

    companion object InstanceProvider {
        /**
         * Any unrecognised value yields the default mode rather than an error.
         */
        fun parseFlashlightMode(value: String) = when (value) {
            "1" -> FlashlightMode.DiscoFlashlightMode
            "2" -> FlashlightMode.SosFlashlightMode
            else -> FlashlightMode.DefaultFlashlightMode
        }

        /**
         * Unrecognised values also map to the default mode here.
         */
        fun parseVibrationMode(value: String) = when (value) {
            "1" -> VibrationMode.StrongVibrationMode
            "2" -> VibrationMode.HeartbeatVibrationMode
            "3" -> VibrationMode.TicktockVibrationMode
            else -> VibrationMode.DefaultVibrationMode
        }

        // 延迟到初次 get 时初始化
        @get:JvmName("instance")
        val instance by lazy {
            // Created at most once, on the first read, with the application instance as context;
            // the JvmName makes Java callers use instance().
            SettingConfigHelper(App.getInstance())
        }

        /**
         * Returns the same lazily created object as instance.
         */
        fun getInstance() = instance
    }
}
