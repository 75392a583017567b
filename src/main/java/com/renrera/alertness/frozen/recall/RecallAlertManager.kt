/*
 * Turns a recall scene string into notification alerts. alert() reduces the scene to its dollar
 * segment and fetches matching content from RecallPolicyParser on an IO coroutine. It looks up the
 * scene config by the content's action and picks a style for each launch mode. Then, on the main
 * thread, it builds a CommSimplifyFunActivity intent with tracking extras and passes a RecallData
 * to NotificationAlert for each notification mode. A shared atomic counter numbers alert calls
 * across threads, and reportNewsAction forwards a news action to the repository on IO.
 */
package com.renrera.alertness.frozen.recall

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.recall.entity.RecallData
import com.renrera.alertness.frozen.simplify.CommSimplifyFunActivity
import com.zenralix.news.nano.NewsProto.NewsInfo
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Recall 召回提醒管理器
class RecallAlertManager(val context: Context) {
    /**
     * Holds the chosen style for each channel; a null field means that channel was not picked for
     * this alert.
     */
    data class LaunchStyle(val notification: String? = null, val dialog: String? = null, val fsiDialog: String? = null) {
        /**
         * Builds the launch_style tracking value from the notification and dialog fields only,
         * using the default ", " separator: both set gives "notification, dialog", neither gives
         * an empty string, and fsiDialog is never included.
         */
        fun getShowAndClickTrackValue(): String {
            val list = ArrayList<String>()
            if (!notification.isNullOrEmpty()) {
                list.add("notification")
            }
            if (!dialog.isNullOrEmpty()) {
                list.add("dialog")
            }
            return list.joinToString { it }
        }

    }
    object NotifyIdHelper {
        // Notify ids are the function type ordinal offset by 10000
        @JvmStatic
        fun getNotifyId(data: RecallData): Int {
            // For example, a type with ordinal 2 gives id 10002; alert() computes the same value
            // inline for key_notify_id.
            return data.type.ordinal + 10000
        }
    }

    companion object {
        /**
         * Created once, on the first getInstance call, with the application context rather than
         * any caller's context.
         */
        private val shared: RecallAlertManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RecallAlertManager(App.getInstance().applicationContext)
        }

        @JvmStatic
        fun getInstance(): RecallAlertManager {
            return shared
        }
    }

    /**
     * Incremented once per alert call that gets past the scene checks; its value is sent as
     * launch_counter.
     */
    private val alertCounter = AtomicInteger(0)

    fun alert(scene: String?, trigger: Int, extras: Bundle?, context: ContextWrapper) {
        // Null or empty scenes return before the counter moves.
        if (scene.isNullOrEmpty()) return
        val regexScene = RecallUtil.extractDollarSegment(scene) ?: return
        var extra: Parcelable? = null
        // The first counted alert gets 1; the value is taken before the coroutine starts, so
        // content lookups that fail later still use up a number.
        val launchCounter = alertCounter.addAndGet(1)

        GlobalScope.launch(Dispatchers.IO) {
            // No matching content ends the coroutine silently.
            val recallContent = RecallPolicyParser.getInstance().peekRecallContentByScene(regexScene, extras) ?: return@launch
            // The content's action must be registered, or nothing is shown.
            val sceneConfig = RecallSceneRegistry.registry[recallContent.action] ?: return@launch

            // Keep only modes 1..4; fall back to mode 3 when none is left
            val launchModes = recallContent.mode.filter { it in 1..4 }.ifEmpty { listOf(3) }
            var notificationStyle: String? = null
            var fsiStyle: String? = null
            var dialogStyle: String? = null
            // Later modes overwrite earlier styles, and modes 3 and 4 choose the same way. For
            // example, modes [1, 3] set both dialogStyle and notificationStyle. Modes 1 and 2 only
            // set dialogStyle; the main-thread block below sends alerts only for modes 3 and 4.
            launchModes.forEach {
                if (it == 3 || it == 4) { // 3、4 为通知
                    val notificationList = recallContent.notificationTemplate
                    // A random template is used when the content has any; otherwise the parser's
                    // default notificationStyle is used, which may be null.
                    notificationStyle = if (notificationList.isEmpty()) {
                        RecallPolicyParser.getInstance().notificationStyle
                    } else {
                        notificationList.random()
                    }
                    fsiStyle = RecallUtil.pickRandomTitle(recallContent)
                } else if (it == 1 || it == 2) { // 1、2 为弹窗
                    dialogStyle = RecallUtil.pickRandomTitle(recallContent)
                }
            }

            val launchStyle = LaunchStyle(notificationStyle, dialogStyle, fsiStyle)

            // Runs on IO after all styles are fixed and before the main-thread block reads
            // recallContent.title.
            RecallUtil.updateRecallTitle(recallContent, launchStyle)

            withContext(Dispatchers.Main) {
                launchModes.forEach { mode ->
                    if (mode == 3 || mode == 4) {
                        // With no notification style, this mode is skipped.
                        val style = launchStyle.notification ?: return@forEach
                        val appContext = this@RecallAlertManager.context
                        RecallUtil.extractDollarSegment(recallContent.regexScene)
                        val intent = Intent(appContext, CommSimplifyFunActivity::class.java)
                        intent.putExtra("key_is_from_recall", true)
                        val nCkExtra = recallContent.extra
                        if (nCkExtra != null) {
                            intent.putExtra("key_content_extra", nCkExtra)
                        }
                        val recallFunType = sceneConfig.funType
                        intent.putExtra("key_notify_id", recallFunType.ordinal + 10000)
                        intent.putExtra("key_function_type", recallFunType)
                        intent.putExtra("key_track_click_in_task_activity", true)
                        // click in task activity done event
                        val extraBundle = bundleOf(
                            "style" to style,
                            "launch_style" to launchStyle.getShowAndClickTrackValue(),
                            "glb_trigger" to trigger,
                            "launch_counter" to launchCounter,
                            "scene" to scene,
                            "title" to recallContent.title,
                            "content" to recallContent.content,
                            "jump_act" to recallContent.action
                        )
                        // content_group is added only when contentId is non-empty.
                        if (recallContent.contentId.isNotEmpty()) {
                            extraBundle.putString("content_group", recallContent.contentId)
                        }
                        extraBundle.putString("content_language", recallContent.language)
                        val iconUrl = recallContent.iconUrl
                        if (!iconUrl.isNullOrEmpty()) {
                            extraBundle.putString("icon_url", iconUrl)
                        }
                        // News content also adds its template, id and category to the
                        // click-tracking bundle.
                        if (nCkExtra is NewsInfo) {
                            extraBundle.putLong("template_ID", nCkExtra.templateId)
                            extraBundle.putLong("id", nCkExtra.id)
                            extraBundle.putString("category", nCkExtra.category)
                        }

                        extraBundle.putString("present_mod", "notification")
                        intent.putExtra("n_ck_used", extraBundle)

                        // Clears the existing task so the activity opens fresh from the
                        // notification.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        val data = RecallData(sceneConfig.funType,
                            scene,
                            recallContent,
                            intent,
                            sceneConfig.style.iconRes,
                            extra,
                            style,
                            mode,
                            launchStyle.getShowAndClickTrackValue(),
                            trigger)

                        // When both modes 3 and 4 are present, this runs twice. Both calls share
                        // the same launchStyle and counter, and each RecallData differs only in
                        // its mode.
                        NotificationAlert.getInstance().alert(
                            appContext, data, launchStyle, sceneConfig, launchCounter, launchModes
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs on IO without waiting for a result; callers get no success or failure signal.
     */
    fun reportNewsAction(nano: NewsInfo, newsAction: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            RecallPolicyParser.getInstance().newsRepository.reportNewsAction(
                nano.id, nano.newsId, nano.templateId, newsAction
            )
        }
    }
}
