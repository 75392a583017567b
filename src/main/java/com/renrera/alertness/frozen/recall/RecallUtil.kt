/*
 * Shared helpers for recall notifications and dialogs: style lists built by reflection, event
 * parameters and logging, device-environment tags, placeholder filling, image preloading and title
 * selection. Events start in buildEventParams, which adds scene, style, trigger, tags from
 * buildEnvTags and content fields from putContentExtras. The report methods then add launch data
 * and caller extras before EventLogger logs them. Several helpers read App.instance and the
 * page_recall preference store, so the application object must exist before they are called.
 */
package com.renrera.alertness.frozen.recall

import android.app.KeyguardManager
import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.os.PowerManager
import android.text.TextUtils
import android.view.Display
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.request.ImageRequest
import analytics.EventLogger
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.recall.entity.PreloadImageBean
import com.renrera.alertness.frozen.recall.entity.RecallContentEntity
import com.renrera.alertness.frozen.recall.entity.RecallData
import com.renrera.alertness.frozen.utils.isTestLocale
import com.zenralix.news.nano.NewsProto
import prefs.PreferenceStoreFactory
import java.util.regex.Matcher
import java.util.regex.Pattern

object RecallUtil {

    /**
     * Built once on first access from the static String fields of UiTemplate whose values start
     * with "notification". If reading a field throws, the scan stops and the list keeps only the
     * values added before the failure.
     */
    val notificationEnableStyles by lazy {
        ArrayList<String>().apply {
            try {
                val fields = RecallConfig.UiTemplate::class.java.declaredFields
                for (field in fields) {
                    val value = field.get(null)
                    if (value is String && value.startsWith("notification")) {
                        add(value)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Same reflection scan as notificationEnableStyles, but it keeps values starting with
     * "dialog".
     */
    val dialogEnableStyles by lazy {
        ArrayList<String>().apply {
            try {
                val fields = RecallConfig.UiTemplate::class.java.declaredFields
                for (field in fields) {
                    val value = field.get(null)
                    if (value is String && value.startsWith("dialog")) {
                        add(value)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns an insertion-ordered map so logged parameters keep a stable order. Callers add their
     * own keys after these ones.
     */
    fun buildEventParams(data: RecallData): LinkedHashMap<String, Any?> {
        return LinkedHashMap<String, Any?>().apply {
            put("scene", data.scene)
            put("style", data.uiTemplate)
            put("glb_trigger", data.trigger)
            buildEnvTags(App.instance)?.let { put("fsi_env", it) }
            putContentExtras(this, data.content)
        }
    }

    fun pickRandomTitle(entity: RecallContentEntity) : String {
        // The empty check is needed because random() throws on an empty list. Without templates,
        // the policy's default dialog style is used.
        return if (entity.dialogTemplate.isEmpty()) RecallPolicyParser.getInstance().dialogStyle else entity.dialogTemplate.random()
    }

    // Collects display, power and keyguard state tags, joined with "|"
    fun buildEnvTags(app: App): String? {
        val tags = ArrayList<String>()
        // A failure in any system-service call ends the device tags at that point, while the tags
        // already added stay in the result.
        try {
            val dps = app.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            val km = app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            val pm = app.getSystemService(Context.POWER_SERVICE) as PowerManager
            // Exactly one display tag is added, and any state not listed maps to
            // display_state_unknown.
            when (dps.getDisplay(Display.DEFAULT_DISPLAY).state) {
                Display.STATE_OFF -> tags.add("display_state_off")
                Display.STATE_ON -> tags.add("display_state_on")
                Display.STATE_DOZE -> tags.add("display_state_doze")
                Display.STATE_DOZE_SUSPEND -> tags.add("display_state_doze_suspend")
                Display.STATE_VR -> tags.add("display_state_vr")
                Display.STATE_ON_SUSPEND -> tags.add("display_state_on_suspend")
                else -> tags.add("display_state_unknown")
            }
            if (pm.isScreenOn) {
                tags.add("power_screen_on")
            } else {
                tags.add("power_screen_off")
            }
            if (pm.isInteractive) {
                tags.add("power_interactive")
            } else {
                tags.add("power_not_interactive")
            }
            if (km.isDeviceLocked) {
                tags.add("keyguard_device_locked")
            } else {
                tags.add("keyguard_device_unlocked")
            }
            if (km.isDeviceSecure) {
                tags.add("keyguard_device_secure")
            } else {
                tags.add("keyguard_device_unsecure")
            }
            if (km.isKeyguardLocked) {
                tags.add("keyguard_locked")
            } else {
                tags.add("keyguard_unlocked")
            }
            if (km.isKeyguardSecure) {
                tags.add("keyguard_secure")
            } else {
                tags.add("keyguard_unsecure")
            }
        } catch (ignored: Throwable) {
        }
        // These two tags sit outside the try, so they are present even when every service call
        // failed. An unlocked, lit device gives something like
        // display_state_on|power_screen_on|...|verify_false|app_env_true.
        tags.add("verify_" + App.instance.isVerified())
        // app_env is true only when the preference-driven filter is enabled and the app is not
        // verified.
        val appEnvEnabled = AppEnvFilterState.appEnvFilterEnabled && !App.instance.isVerified()
        tags.add("app_env_" + appEnvEnabled)
        return tags.joinToString("|")
    }

    /** The names the recall tap page reads these by. */
    fun isBackgroundRestricted(): Boolean = isAcWhiteListEnabled()

    /**
     * Assumes the application context is an App; any other type fails the cast with
     * ClassCastException.
     */
    fun getFsiEnv(context: Context): String? = buildEnvTags(context.applicationContext as App)

    fun isAcWhiteListEnabled() : Boolean {
        // An unset preference counts as enabled. The report methods log its inverse as bk_en.
        return PreferenceStoreFactory.create(App.instance).getPreferences("page_recall").getBoolean("recall_key_is_ac_wh_rl", true)
    }

    /**
     * Builds a fresh GIF-capable ImageLoader on every call and enqueues one request per image
     * without waiting for it.
     */
    fun preloadImages(images: Set<PreloadImageBean>) {
        val context: Context = App.instance
        ImageLoader.Builder(context).components(
            ComponentRegistry.Builder().add(GifDecoder.Factory()).build()
        ).build().apply {
            for (image in images) {
                val imageRequest = ImageRequest.Builder(context).data(image.path)
                for ((key, value) in image.header.toMap()) {
                    // A header that throws is skipped on its own, so the request is still enqueued
                    // with the remaining headers.
                    try {
                        imageRequest.addHeader(key, value)
                    } catch (ignored: Exception) {
                    }
                }
                enqueue(imageRequest.build())
            }
        }
    }

    /**
     * Optional keys are written only when they have data: content_group needs a non-empty
     * contentId, icon_url a non-empty URL, and id and template_ID a NewsInfo extra.
     */
    fun putContentExtras(map: LinkedHashMap<String, Any?>, entity: RecallContentEntity) {
        if (entity.contentId.isNotEmpty()) map["content_group"] = entity.contentId
        map["title"] = entity.title
        map["content"] = entity.content
        entity.iconUrl.takeIf { !it.isNullOrEmpty() }?.let {
            map["icon_url"] = it
        }
        val messageLite = entity.extra
        if (messageLite is NewsProto.NewsInfo) {
            map["id"] = messageLite.id
            map["template_ID"] = messageLite.templateId
        }
        map["content_language"] = entity.language
        map["jump_act"] = entity.action
    }

    fun extractDollarSegment(s: String?): String? {
        // Returns the text between the first two '$' signs when the string starts with '$'
        if (s == null) return null
        if (!s.startsWith("\$")) {
            // A string without a leading '$' comes back unchanged. "$abc$rest" gives "abc", while
            // "$abc" with no closing '$' gives null.
            return s
        }
        val startIndex = s.indexOf("\$") + 1
        val endIndex = s.indexOf("\$", startIndex)
        return if (endIndex >= 0) {
            s.substring(startIndex, endIndex)
        } else {
            null
        }
    }

    /**
     * Replaces {track_user_area} and {track_user_name} with values from the bundle and keeps any
     * other lowercase placeholder as written. For example, "Hi {track_user_name}!" with
     * keyFriendName "Ann" gives "Hi Ann!". Without a bundle, a known placeholder becomes empty, or
     * throws IllegalArgumentException when isTestLocale() is true.
     */
    fun fillTemplate(context: Context, s: String?, bundle: Bundle?): String {
        if (s.isNullOrEmpty()) return ""
        val pattern: Pattern = Pattern.compile("\\{([a-z_]*)\\}")
        val matcher = pattern.matcher(s)
        val sb = StringBuffer()
        var tail = -1
        while (matcher.find()) {
            val matchedFragment = matcher.group()
            val replaceTo = when (matchedFragment) {
                "{track_user_area}" -> {
                    if (bundle != null) {
                        bundle.getString("keyAreaName", "")
                    } else {
                        if (isTestLocale()) throw IllegalArgumentException() else ""
                    }
                }

                "{track_user_name}" -> {
                    if (bundle != null) {
                        bundle.getString("keyFriendName", "")
                    } else {
                        if (isTestLocale()) throw IllegalArgumentException() else ""
                    }
                }
                else -> matchedFragment
            }
            // quoteReplacement keeps a '$' or '\' in a bundle value from being read as a group
            // reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replaceTo)) // append plain text before regexp pattern and replace placeholder
            tail = matcher.end()
        }
        // tail stays -1 when nothing matched, so the whole input is copied; otherwise only the
        // text after the last match is appended.
        if (tail == -1) {
            sb.append(s)
        } else if (tail < s.length) {
            sb.append(s.substring(tail))
        }
        val result = sb.toString()
        return result
    }

    /**
     * Caller extras are merged last, so they overwrite any built-in key of the same name, such as
     * launch_counter.
     */
    fun reportNotificationClick(
        action: String,
        data: RecallData,
        counter: Int,
        extras: Map<String, Any?>,
    ) {
        val params = RecallUtil.buildEventParams(data)
        params["click_type"] = action
        params["from_atmc"] = false
        params["launch_style"] = data.launchStyle
        params["launch_counter"] = counter
        params["bk_en"] = !RecallUtil.isAcWhiteListEnabled()
        params.putAll(extras)

        EventLogger.logEvent("event_recall_notification_dialog_click", params, null)
    }

    /**
     * Same parameters as the click report but without click_type and from_atmc, logged under the
     * show event name.
     */
    fun reportNotificationShow(
        data: RecallData,
        counter: Int,
        extras: Map<String, Any?>,
    ) {
        val params = RecallUtil.buildEventParams(data)
        params["launch_style"] = data.launchStyle
        params["launch_counter"] = counter
        params["bk_en"] = !RecallUtil.isAcWhiteListEnabled()
        params.putAll(extras)

        EventLogger.logEvent("event_recall_notification_dialog_show", params, null)
    }

    /**
     * Chooses the notification title from the news item's showTitles by this style's character
     * limit; the limit is -1 when none is configured. It first takes the longest title within the
     * limit, or else the shortest title at or above it. With titles abcdef, abc and abcd and a
     * limit of 4, it picks abcd; with a limit of 2, it picks abc.
     */
    suspend fun updateRecallTitle(
        entity: RecallContentEntity,
        style: RecallAlertManager.LaunchStyle,
    ) {
        // Returns without changes when the style has no notification part or no news response is
        // available.
        val notificationStyle = style.notification ?: return
        val messageLite = entity.extra
        if (messageLite is NewsProto.NewsInfo) {
            val showTitles = messageLite.showTitles
            val news = RecallPolicyParser.getInstance().newsRepository.getNewsFirstResponse() ?: return
            val limitChars = news.notificationStyleCharacterLimit.firstOrNull { it.key == notificationStyle }?.value ?: -1
            val tmpTitles: MutableList<String> = arrayListOf(*showTitles)
            if (tmpTitles.size > 1) tmpTitles.sortWith(LengthDescendingComparator())
            var targetTitle = tmpTitles.firstOrNull { it.length <= limitChars }
            // TextUtils.isEmpty also rejects an empty title that fit the limit, so the ascending
            // pass runs then too. With the default -1, no title fits, and this pass picks the
            // shortest one.
            if (TextUtils.isEmpty(targetTitle)) {
                if (tmpTitles.size > 1) tmpTitles.sortWith(LengthAscendingComparator())
                targetTitle = tmpTitles.firstOrNull { it.length >= limitChars }
            }
            // With no titles at all, targetTitle is null and the entity keeps its current title.
            if (targetTitle != null) entity.title = targetTitle
        }
    }
}
