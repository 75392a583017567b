/*
 * Posts a recall notification built from a RecallData: it picks a RemoteViews layout by the data's
 * template name and fills it with the content's texts and an icon. When the content has an icon
 * URL, a Coil image load races a delayed main-looper message, and both are keyed by the launch
 * counter. Whichever path still finds that counter's task in the shared pending map shows the
 * notification and then removes the entry. Each posted notification carries delete and cancel
 * broadcasts, whose receivers are registered when the singleton is first made. Those receivers log
 * the action and drop the notification's entries from the heads-up loop queue.
 */
package com.renrera.alertness.frozen.recall

import analytics.EventLogger
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.guide.AppLanguageHelper
import com.renrera.alertness.frozen.recall.entity.RecallContentEntity
import com.renrera.alertness.frozen.recall.entity.RecallData
import remoteview.RemoteViewHelper
import prefs.PreferenceStoreFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * Built only by the companion's lazy value, so the two receivers are registered once, together
 * with the first instance.
 */
class NotificationAlert private constructor() {

    /**
     * Carries what showNotification needs after the icon load ends; counter is both the key in
     * pendingIconDownloadTasks and the what of the timeout message, and alert passes its
     * launchModes as iconUrls.
     */
    class IconDownloadTask(
        val data: RecallData,
        val launchStyle: RecallAlertManager.LaunchStyle,
        sceneRegistry: RecallSceneRegistry,
        val counter: Int, val iconUrls: List<Int>,
        val onIconLoaded: (task: IconDownloadTask, iconDrawable: Drawable, iconCounter: Int) -> Unit,
        val onIconFailed: (task: IconDownloadTask, iconCounter: Int) -> Unit)

    /**
     * A single instance comes from the companion's lazy notificationAlertHelper; it owns the image
     * loader, the pending-task map and the timeout handler that alert and the two task callbacks
     * share.
     */
    class NotificationAlertHelper(appContext: Context) {
        val context: Context
        /**
         * Icon wait limit: an alert sent at time t with an icon URL is shown with the default
         * drawable at about t + 2000 ms if neither load callback has handled it by then.
         */
        val delayMillis: Long = 2000L
        val imageLoader: ImageLoader
        /**
         * An entry for a counter means that alert's notification has not been shown yet; each of
         * the three paths checks for it, shows, then removes it. A second alert with the same
         * counter replaces the first entry, and both timeout messages share the same what.
         */
        val pendingIconDownloadTasks = ConcurrentHashMap<Int, IconDownloadTask>()
        val handler: Handler

        init {
            context = appContext
            // Built on the application instance with a GIF decoder added, so animated icon URLs
            // can be decoded as well as still images.
            imageLoader = ImageLoader.Builder(App.getInstance())
                .components {
                    add(GifDecoder.Factory())
                }
                .build()
            // Runs on the main looper; msg.what is the launch counter that alert used as the
            // message code, and returning true marks the message handled.
            handler =
                Handler(
                    Looper.getMainLooper()
                ) { msg ->
                    // icon download timed out: show the notification with the default icon
                    val task =
                        pendingIconDownloadTasks[msg.what]
                    // A missing task means a load callback already showed this notification, so
                    // the timeout does nothing.
                    if (task != null) {
                        showNotification(
                            ContextCompat.getDrawable(context, task.data.icon),
                            task.data,
                            task.launchStyle,
                            task.counter
                        )
                        // Removed after showing, so a load callback that arrives later finds no
                        // task and posts nothing.
                        pendingIconDownloadTasks.remove(msg.what)
                    }
                    true
                }
        }

        /**
         * Created on first use and used only to post the delayed tracking runnable at the end of
         * showNotification.
         */
        private val trackHandler: Handler by lazy {
            Handler(Looper.getMainLooper())
        }

        /**
         * Puts the icon into R.id.iv as a bitmap; when the drawable is null, for example because
         * ContextCompat.getDrawable found nothing, the data's icon resource id is set instead.
         */
        private fun DrawImage(views: RemoteViews, iv: Drawable?, defaultIv: Int) {
            if (iv != null) {
                views.setImageViewBitmap(R.id.iv, iv.toBitmap())
            } else {
                views.setImageViewResource(R.id.iv, defaultIv)
            }
        }

        /**
         * Fills the four shared text views from the content and ties the cancel broadcast to the
         * view bt; every caller in this file passes R.id.tvRemaining.
         */
        private fun TextImage(
            views: RemoteViews,
            bt: Int,
            rc: RecallContentEntity,
            launchCounter: Int,
            recallData: RecallData
        ) {
            views.setTextViewText(R.id.title, rc.title)
            views.setTextViewText(R.id.tvDate, rc.content)
            views.setTextViewText(R.id.btStatus, rc.positive)
            views.setTextViewText(R.id.tvRemaining, rc.negative)
            // getInstance creates the NotificationAlert singleton if it does not exist yet, which
            // also registers the delete and cancel receivers.
            views.setOnClickPendingIntent(bt, getInstance().createCancelIntent(recallData, launchCounter))
        }

        /**
         * Steps run in order: permission and channel checks that may stop early, builder setup,
         * template layout, folded layout, optional full-screen intent, delete intent, launch
         * event, notify, optional loop queueing, then delayed tracking.
         */
        fun showNotification(
            iv: Drawable?,
            data: RecallData,
            style: RecallAlertManager.LaunchStyle,
            launchCounter: Int
        ) {
            val app = App.getInstance()
            val notifyId = RecallAlertManager.NotifyIdHelper.getNotifyId(data)
            val notificationManager = NotificationManagerCompat.from(app)
            // With notifications off for the app, only the failure event is logged: nothing is
            // posted, queued or tracked.
            val enabled = notificationManager.areNotificationsEnabled()
            if (!enabled) {
                val notificationFailMap = mutableMapOf<String, Any>()
                notificationFailMap["reason"] = "notification_disable"
                EventLogger.logEvent("popup_notification_fail", notificationFailMap, null)
                return
            }
            // The low bit of the stored int picks the channel id: 3 gives 3 and 1 = 1, so the
            // underscored id; 0, the default, or 2 gives the plain id.
            val id =
                if ((PreferenceStoreFactory.from(app).getStore("page_recall").getInt(
                        "key_r_notification_p",
                        0
                    )
                        and 1) == 1
                ) "heartfit_" else "heartfit"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val oldChannelId = "heartfit"
                val newChannelId = "heartfit_"
                // Deletes whichever of the two ids is not in use, so only one of the two channels
                // exists at a time; any user settings on the deleted channel go with it.
                notificationManager.deleteNotificationChannel(if (oldChannelId == id) newChannelId else oldChannelId)
                val channel = NotificationChannel(
                    id,
                    id,
                    NotificationManager.IMPORTANCE_HIGH
                )
                // Only the plain-id channel gets a null sound, so it is silent, while the
                // underscored channel keeps the default sound.
                if ("heartfit" == id) {
                    channel.setSound(
                        null,
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build()
                    )
                }
                channel.setShowBadge(false)
                channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                // Creating a channel that already exists does not override the importance the user
                // chose, so the read below sees the user's current setting.
                notificationManager.createNotificationChannel(channel)
                val notificationChannel = notificationManager.getNotificationChannel(id)
                // IMPORTANCE_NONE means the user blocked this channel; the failure is logged and
                // nothing is posted.
                if (notificationChannel != null && notificationChannel.importance == NotificationManager.IMPORTANCE_NONE) {
                    val notificationChannelFailMap = mutableMapOf<String, Any>()
                    notificationChannelFailMap["reason"] = "channel_disable"
                    EventLogger.logEvent("popup_notification_fail", notificationChannelFailMap, null)
                    return
                }
            }

            val builder =
                NotificationCompat.Builder(app, id)
            builder.setAutoCancel(true)
            builder.setSmallIcon(R.mipmap.ic_launcher)
            builder.setOngoing(false)
            builder.setContentTitle(app.resources.getString(R.string.app_name))
            builder.setDefaults(8)
            builder.setVibrate(null)

            builder.setLargeIcon(
                BitmapFactory.decodeResource(
                    app.resources,
                    R.mipmap.ic_launcher
                )
            )
            // The request code notifyId keeps one content PendingIntent per notification id, and
            // FLAG_UPDATE_CURRENT swaps in the newest data.intent extras; Android 12 and later
            // require a mutability flag, hence FLAG_IMMUTABLE there.
            val pendingIntent = PendingIntent.getActivity(
                App.getInstance(),
                notifyId,
                data.intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
            builder.setContentIntent(pendingIntent)

            val rm = RemoteViewHelper()

            // The template name selects the expanded layout; any name not matched below, including
            // null, goes to rm.createDefaultViews.
            val templateId = data.uiTemplate
            val rc = data.content

            val defaultIv = data.icon
            // All branches use the same package name and draw the icon either with DrawImage
            // (falling back to data.icon) or with rm.bindIcon.
            val views = when (templateId)
            {
                "notification_weather_160_style1" ->
                {
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_weather_160_style1)
                            .apply {
                                DrawImage(this, iv, defaultIv)
                                TextImage(this, R.id.tvRemaining, rc, launchCounter, data)
                            }
                }

                "notification_weather_160_style2" ->
                {
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_weather_160_style2)
                            .apply {
                                DrawImage(this, iv, defaultIv)
                                TextImage(this, R.id.tvRemaining, rc, launchCounter, data)
                            }
                }

                "notification_weather_160_style3" ->
                {
                    // Unlike styles 1, 2, 4 and 5, this layout leaves tvRemaining unset and puts
                    // the cancel broadcast on ibtnClose.
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_weather_160_style3)
                            .apply {
                                DrawImage(this, iv, defaultIv)
                                setTextViewText(R.id.title, rc.title)
                                setTextViewText(R.id.tvDate, rc.content)
                                setTextViewText(R.id.btStatus, rc.positive)
                                setOnClickPendingIntent(
                                    R.id.ibtnClose,
                                    getInstance().createCancelIntent(data, launchCounter)
                                )
                            }
                }

                "notification_weather_160_style4" ->
                {
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_weather_160_style4)
                            .apply {
                                DrawImage(this, iv, defaultIv)
                                TextImage(this, R.id.tvRemaining, rc, launchCounter, data)
                            }
                }

                "notification_weather_160_style5" ->
                {
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_weather_160_style5)
                            .apply {
                                DrawImage(this, iv, defaultIv)
                                TextImage(this, R.id.tvRemaining, rc, launchCounter, data)
                            }
                }

                "notification_weather_40_style1" ->
                {
                    // The 40 styles set only the title and button text and hide two views by raw
                    // id through the helper.
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_weather_40_style1)
                            .apply {
                                DrawImage(this, iv, defaultIv)
                                setTextViewText(R.id.title, rc.title)
                                setTextViewText(R.id.btStatus, rc.positive)
                                rm.hideElement(this, 2131362531)
                                rm.hideElement(this, 2131362112)
                            }
                }

                "notification_weather_40_style2" ->
                {
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_weather_40_style2)
                            .apply {
                                DrawImage(this, iv, defaultIv)
                                setTextViewText(R.id.title, rc.title)
                                setTextViewText(R.id.btStatus, rc.positive)
                                rm.hideElement(this, 2131362531)
                                rm.hideElement(this, 2131362112)

                                // On one device model named by Build.MODEL, running API 31 or
                                // later, the button text is shrunk to 10sp.
                                if ("SM-G970U1" == Build.MODEL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                                {
                                    setTextViewTextSize(
                                        R.id.btStatus,
                                        TypedValue.COMPLEX_UNIT_SP,
                                        10.0f
                                    )
                                }
                            }

                }

                "notification_weather_40_style3" ->
                {
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_weather_40_style3)
                            .apply {
                                DrawImage(this, iv, defaultIv)
                                setTextViewText(R.id.title, rc.title)
                                setTextViewText(R.id.btStatus, rc.positive)
                                rm.hideElement(this, 2131362531)
                                rm.hideElement(this, 2131362112)

                                if ("SM-G970U1" == Build.MODEL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                                {
                                    setTextViewTextSize(
                                        R.id.btStatus,
                                        TypedValue.COMPLEX_UNIT_SP,
                                        10.0f
                                    )
                                }
                            }
                }

                "notification_weather_40_style4" ->
                {
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_weather_40_style4)
                            .apply {
                                DrawImage(this, iv, defaultIv)
                                setTextViewText(R.id.title, rc.title)
                                setTextViewText(R.id.btStatus, rc.positive)
                                rm.hideElement(this, 2131362531)
                                rm.hideElement(this, 2131362112)
                            }
                }

                "notification_weather_40_style5" ->
                {
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_weather_40_style5)
                            .apply {
                                DrawImage(this, iv, defaultIv)
                                setTextViewText(R.id.title, rc.title)
                                setTextViewText(R.id.btStatus, rc.positive)
                                rm.hideElement(this, 2131362531)
                                rm.hideElement(this, 2131362112)
                            }
                }

                "notification_news_160_style2" ->
                {
                    // Styles 2 and 7 of the news 160 group set only title and date and add no
                    // cancel button.
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_news_160_style2)
                            .apply {
                                rm.bindIcon(this, data, iv)

                                setTextViewText(R.id.title, rc.title)
                                setTextViewText(R.id.tvDate, rc.content)
                            }
                }

                "notification_news_160_style5" ->
                {
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_news_160_style5)
                            .apply {
                                rm.bindIcon(this, data, iv)

                                setTextViewText(R.id.title, rc.title)
                                setTextViewText(R.id.tvDate, rc.content)
                                setTextViewText(R.id.btStatus, rc.positive)
                                setTextViewText(R.id.tvRemaining, rc.negative)

                                // Styles 5 and 6 attach the cancel broadcast to tvRemaining
                                // themselves, as TextImage does for the weather layouts.
                                setOnClickPendingIntent(
                                    R.id.tvRemaining,
                                    getInstance().createCancelIntent(data, launchCounter)
                                )
                            }
                }

                "notification_news_160_style6" ->
                {
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_news_160_style6)
                            .apply {
                                rm.bindIcon(this, data, iv)

                                setTextViewText(R.id.title, rc.title)
                                setTextViewText(R.id.tvDate, rc.content)
                                setTextViewText(R.id.btStatus, rc.positive)
                                setTextViewText(R.id.tvRemaining, rc.negative)

                                setOnClickPendingIntent(
                                    R.id.tvRemaining,
                                    getInstance().createCancelIntent(data, launchCounter)
                                )
                            }
                }

                "notification_news_160_style7" ->
                {
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_news_160_style7)
                            .apply {
                                rm.bindIcon(this, data, iv)

                                setTextViewText(R.id.title, rc.title)
                                setTextViewText(R.id.tvDate, rc.content)
                            }
                }

                "notification_news_90_style1" ->
                {
                    // The news 90 layouts take their texts from rm.bindContent; styles 1 to 3 also
                    // set the button text, and style 9 sets tvDate again afterwards.
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_news_90_style1)
                            .apply {
                                rm.bindIcon(this, data, iv)
                                rm.bindContent(this, rc)
                                setTextViewText(R.id.btStatus, rc.positive)
                            }
                }

                "notification_news_90_style2" ->
                {
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_news_90_style2)
                            .apply {
                                rm.bindIcon(this, data, iv)
                                rm.bindContent(this, rc)
                                setTextViewText(R.id.btStatus, rc.positive)
                            }
                }

                "notification_news_90_style3" ->
                {
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_news_90_style3)
                            .apply {
                                rm.bindIcon(this, data, iv)
                                rm.bindContent(this, rc)
                                setTextViewText(R.id.btStatus, rc.positive)
                            }
                }

                "notification_news_90_style4" ->
                {
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_news_90_style4)
                            .apply {
                                rm.bindIcon(this, data, iv)
                                rm.bindContent(this, rc)
                            }
                }

                "notification_news_90_style5" ->
                {
                    // Only this news 90 style uses DrawImage instead of rm.bindIcon.
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_news_90_style5)
                            .apply {
                                DrawImage(this, iv, defaultIv)
                                rm.bindContent(this, rc)
                            }
                }

                "notification_news_90_style7" ->
                {
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_news_90_style7)
                            .apply {
                                rm.bindIcon(this, data, iv)
                                rm.bindContent(this, rc)
                            }
                }

                "notification_news_90_style8" ->
                {
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_news_90_style8)
                            .apply {
                                rm.bindIcon(this, data, iv)
                                rm.bindContent(this, rc)
                            }
                }

                "notification_news_90_style9" ->
                {
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_news_90_style9)
                            .apply {
                                rm.bindIcon(this, data, iv)
                                rm.bindContent(this, rc)
                                setTextViewText(R.id.tvDate, rc.content)
                            }
                }

                "notification_news_90_style10" ->
                {
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_news_90_style10)
                            .apply {
                                rm.bindIcon(this, data, iv)
                                rm.bindContent(this, rc)
                            }
                }

                "notification_news_90_style11" ->
                {
                    RemoteViews("com.renrera.alertness.frozen", R.layout.notification_news_90_style11)
                            .apply {
                                rm.bindIcon(this, data, iv)
                                rm.bindContent(this, rc)
                            }
                }

                else -> rm.createDefaultViews(data, iv)
            }

            // The folded layout shows the icon, the title and a fixed string read through
            // AppLanguageHelper.mContext, so that text follows that context's language rather than
            // app's.
            val viewsNew =
                RemoteViews("com.renrera.alertness.frozen", R.layout.notification_fold_90)
                    .apply {
                        DrawImage(this, iv, defaultIv)

                        val descriptionId =
                            AppLanguageHelper.mContext.resources.getString(R.string.notification_fold_90_title)
                        setTextViewText(R.id.title, rc.title)
                        setTextViewText(R.id.btStatus, descriptionId)
                    }
            // A full-screen intent is added only when the filter flag is on, the app is in the
            // background and the stored value equals 2; the default of 1 leaves it out.
            val effectMap = AppEnvFilterState.appEnvFilterEnabled && !App.getInstance().isAppInForeground()
            if (effectMap) {
                if (PreferenceStoreFactory.from(App.getInstance()).getStore("page_recall")
                        .getInt("key_fsi_p_i", 1) == 2
                ) {
                    val intent = Intent("Action.Scene.PL")
                    val pendingIntentFlag =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                    val fullscreenIntent =
                        PendingIntent.getBroadcast(app, notifyId, intent, pendingIntentFlag)
                    builder.setFullScreenIntent(fullscreenIntent, true)
                }
            }
            builder.setGroupSummary(false)
            // A group key from channel and notify id, for example "heartfit_" and 7 give
            // "heartfit__7", gives each notify id its own group.
            builder.setGroup(id + "_" + notifyId)
            // From Android 12 on, the folded layout is the collapsed view and the template layout
            // the expanded one; earlier versions use the template layout for the collapsed view.
            // The heads-up view below is the template layout on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setContent(viewsNew)
                builder.setCustomContentView(viewsNew)
                builder.setCustomBigContentView(views)
            } else {
                builder.setContent(views)
                builder.setCustomContentView(views)
            }
            builder.setCustomHeadsUpContentView(views)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setOnlyAlertOnce(false) // 重复弹出，发声，震动，闪光

            // Sent when the notification is dismissed; it shares its request code with the cancel
            // intent, but the different action makes it a separate PendingIntent.
            val delIntent = Intent(DELETE_ACTION)
            delIntent.putExtra(KEY_DATA, data)
            delIntent.putExtra(KEY_LAUNCH_COUNTER, launchCounter)
            delIntent.putExtra(KEY_NOTIFY_ID, RecallAlertManager.NotifyIdHelper.getNotifyId(data))
            val delIntentFlags =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            val deleteIntent = PendingIntent.getBroadcast(
                app,
                RecallAlertManager.NotifyIdHelper.getNotifyId(data),
                delIntent,
                delIntentFlags
            )
            builder.setDeleteIntent(deleteIntent)
            // Track
            val styleValue = style.getShowAndClickTrackValue()
            val scene = data.scene
            val notificationPopupMap = linkedMapOf<String, Any?>()
            notificationPopupMap["style"] = styleValue
            notificationPopupMap["launch_counter"] = launchCounter
            notificationPopupMap["scene"] = scene
            notificationPopupMap["glb_trigger"] = data.trigger
            val fsiEnvTags = RecallUtil.buildEnvTags(App.getInstance())
            if (fsiEnvTags != null) {
                notificationPopupMap["fsi_env"] = fsiEnvTags
            }
            RecallUtil.putContentExtras(notificationPopupMap, rc)
            EventLogger.logEvent(
                "event_recall_notification_dialog_launch",
                notificationPopupMap,
                null
            )
            // Posting with an id already showing replaces that notification instead of adding a
            // second one.
            notificationManager.notify(notifyId, builder.build())
            // Queued for the heads-up loop, which posts it again while it is on
            if (PreferenceStoreFactory.from(app).getStore("page_recall").getBoolean("rc_enable_loop_h_u", false)) {
                val loop = RecallHeadsUpLoopHandler.sInstance
                loop.infoList.add(RecallHeadsUpLoopHandler.LoopInfo(builder, notifyId, launchCounter, templateId, id))
                loop.removeMessages(1)
                if (loop.shouldLoop()) loop.sendEmptyMessageDelayed(1, RecallHeadsUpLoopHandler.LOOP_INTERVAL_MILLIS)
            }

            // track after 500ms
            trackHandler.postDelayed(
                RecallNotificationRunnable(
                    app,
                    notifyId,
                    this,
                    data,
                    launchCounter,
                    mapOf("present_mod" to "notification")
                ),
                500L
            )
        }

    }

    /**
     * Posts the recall notification for [data]. With an icon URL it waits up to
     * [NotificationAlertHelper.delayMillis] for the icon, then shows the scene's icon instead.
     */
    fun alert(
        context: Context,
        data: RecallData,
        style: RecallAlertManager.LaunchStyle,
        sceneRegistry: RecallSceneRegistry,
        launchCounter: Int,
        launchModes: List<Int>
    ) {
        // Getting the helper's value creates it on first use, but this alone does not register the
        // receivers.
        val helper = notificationAlertHelper.value
        val iconUrl = data.content.iconUrl
        // Without an icon URL the notification is shown at once with the data's icon drawable; no
        // task or timeout is created.
        if (iconUrl.isNullOrEmpty()) {
            helper.showNotification(ContextCompat.getDrawable(context, data.icon), data, style, launchCounter)
            return
        }
        val pending = helper.pendingIconDownloadTasks
        val task = IconDownloadTask(
            data, style, sceneRegistry, launchCounter, launchModes,
            AlertTaskOnLoaded(helper, pending, data, launchCounter),
            AlertTaskOnFailed(helper, launchCounter, pending, context, data)
        )
        // Registered before the timeout and the load start, so each callback finds it. For counter
        // 5: map[5] holds the task and message 5 is due at +2000 ms; a load finishing at +800 ms
        // removes message 5, shows the loaded icon and clears map[5].
        pending[launchCounter] = task
        helper.handler.sendEmptyMessageDelayed(launchCounter, helper.delayMillis)
        // The load runs asynchronously; its listener gets the task, whose callbacks hold the same
        // pending map and helper.
        helper.imageLoader.enqueue(
            ImageRequest.Builder(context).data(iconUrl).listener(RecallRequestListener(task)).build()
        )
    }

    /** The notification was tapped: its loop entries go, as for a swipe. */
    fun handleIntent(intent: Intent?) = stopNotification(intent)

    /**
     * Used for the close or later buttons in the layouts; the cancel type is always the later
     * value, and the request code is the data's notify id, so every button of one notification
     * shares one PendingIntent.
     */
    fun createCancelIntent(data: RecallData, launchCounter: Int): PendingIntent {
        val intent = Intent(CANCEL_ACTION)
        intent.putExtra(KEY_DATA, data)
        intent.putExtra(KEY_RECALL_CANCEL_TYPE, KEY_RECALL_CANCEL_LATER)
        intent.putExtra(KEY_LAUNCH_COUNTER, launchCounter)
        intent.putExtra(KEY_NOTIFY_ID, RecallAlertManager.NotifyIdHelper.getNotifyId(data))
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        }
        else
        {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val clickActivityPendingIntent =
            PendingIntent.getBroadcast(
                App.getInstance(),
                RecallAlertManager.NotifyIdHelper.getNotifyId(data),
                intent,
                flag
            )
        return clickActivityPendingIntent
    }

    /**
     * Called for taps, dismissals and cancels; it touches only the heads-up loop queue, not the
     * shown notification.
     */
    fun stopNotification(intent: Intent?) {
        if (intent == null) return
        // A missing id reads as -1, which matches only a loop entry stored with that id.
        val notifyId = intent.getIntExtra(KEY_NOTIFY_ID, -1)

        val loopHandler = RecallHeadsUpLoopHandler.sInstance

        // drop the entries of this notification and restart the loop message
        val infoList = loopHandler.infoList
        // The head is read before removal so the code below can tell whether the entry currently
        // at the front went.
        val prevInfo = infoList.peek()
        infoList.removeAll { info -> info.notifyId == notifyId }
        // Message 1 is restarted when the head entry went. It is sent again only if the loop
        // handler still wants to loop after the removal.
        if (prevInfo != null && prevInfo.notifyId == notifyId)
        {
            loopHandler.removeMessages(1)
            if (loopHandler.shouldLoop())
            {
                loopHandler.sendEmptyMessage(1)
            }
        }
    }

    companion object {

        /**
         * Actions carry the package name; the receivers are not exported, yet the app's own
         * PendingIntents still reach them.
         */
        val DELETE_ACTION =
            App.getInstance().packageName + ".Action.Recall.Notification.Delete"
        val CANCEL_ACTION =
            App.getInstance().packageName + ".Action.Recall.Notification.Cancel"

        /**
         * The lazy value builds the singleton and registers both receivers on the application
         * context in the same step.
         */
        val notificationAlert: Lazy<NotificationAlert> = lazy {
            return@lazy NotificationAlert().also {
                val cl = NotificationDeleteReceiver()
                val lu = NotificationCancelReceiver()
                ContextCompat.registerReceiver(App.getInstance(), cl, IntentFilter(DELETE_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
                ContextCompat.registerReceiver(App.getInstance(), lu, IntentFilter(CANCEL_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
            }
        }

        fun getInstance(): NotificationAlert {
            return notificationAlert.value
        }

        /**
         * Separate from notificationAlert, so showing a notification without an icon URL creates
         * the helper but not the receivers unless the layout calls getInstance.
         */
        val notificationAlertHelper: kotlin.Lazy<NotificationAlertHelper> = lazy {
            return@lazy NotificationAlertHelper(
                App.getInstance().applicationContext
            )
        }
        const val KEY_DATA = "key_data"
        const val KEY_NOTIFY_ID = "key_notify_id"

        /**
         * key of the cancel action reason.
         */
        const val KEY_RECALL_CANCEL_TYPE = "key_recall_cancel_type"
        const val KEY_RECALL_CANCEL_LATER = "later"
        /**
         * The same key holds the launch counter in both delete and cancel intents, and -1 is read
         * when it is absent.
         */
        const val KEY_LAUNCH_COUNTER = "del_launch_counter"
    }

    /**
     * The removal is reported only when the data parcel is present, while the loop cleanup runs
     * for any non-null intent.
     */
    class NotificationDeleteReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                intent.getParcelableExtra<RecallData>(KEY_DATA)?.let {
                    val launchCounter = intent.getIntExtra(
                        KEY_LAUNCH_COUNTER,
                        -1
                    )
                    val present_mod = mapOf("present_mod" to "notification")
                    RecallUtil.reportNotificationClick("notification_remove", it, launchCounter, present_mod)
                }
                notificationAlert.value.stopNotification(intent)
            }
        }
    }

    /**
     * Needs both the data and the cancel type: if either is missing it returns before reporting,
     * cancelling or cleaning the loop.
     */
    class NotificationCancelReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                val data = intent.getParcelableExtra<RecallData>(KEY_DATA)
                val cancel_type = intent.getStringExtra(KEY_RECALL_CANCEL_TYPE)
                val launchCounter = intent.getIntExtra(
                    KEY_LAUNCH_COUNTER,
                    -1
                )
                val present_mod = mapOf("present_mod" to "notification")
                if (data == null || cancel_type == null) return
                RecallUtil.reportNotificationClick(
                    cancel_type,
                    data,
                    launchCounter,
                    present_mod
                )

                // The id is derived again from the data, not read from the notify-id extra; the
                // extra is used only by stopNotification.
                val notifyId = RecallAlertManager.NotifyIdHelper.getNotifyId(data)
                val notificationManager = NotificationManagerCompat.from(context)
                // Exceptions from cancel are ignored so the loop cleanup after it still runs.
                try {
                    notificationManager.cancel(notifyId)
                } catch (_: Exception) {
                }
                notificationAlert.value.stopNotification(intent)
            }
        }
    }
}

/**
 * Serves as the task's onIconLoaded: msgWhat is the launch counter that keys both the timeout
 * message and the pending entry.
 */
private class AlertTaskOnLoaded(
    private val helper: NotificationAlert.NotificationAlertHelper,
    private val pending: ConcurrentHashMap<Int, NotificationAlert.IconDownloadTask>,
    private val data: RecallData,
    private val counter: Int
) : Function3<NotificationAlert.IconDownloadTask, Drawable, Int, Unit> {
    override fun invoke(task: NotificationAlert.IconDownloadTask, icon: Drawable, msgWhat: Int) {
        // Drops the timeout first so the default-icon path cannot fire after this one.
        helper.handler.removeMessages(msgWhat)
        // A missing entry means the timeout already showed the default icon, so the loaded icon is
        // not used.
        pending[msgWhat]?.let { task ->
            helper.showNotification(
                icon,
                this.data,
                task.launchStyle,
                this.counter
            )
            pending.remove(msgWhat)
        }
    }
}

/**
 * Serves as onIconFailed: a failed load shows the data's icon drawable at once instead of waiting
 * for the timeout.
 */
private class AlertTaskOnFailed(
    private val helper: NotificationAlert.NotificationAlertHelper,
    private val counter: Int,
    private val pending: ConcurrentHashMap<Int, NotificationAlert.IconDownloadTask>,
    private val context: Context,
    private val data: RecallData
) : Function2<NotificationAlert.IconDownloadTask, Int, Unit> {
    override fun invoke(task: NotificationAlert.IconDownloadTask, msgWhat: Int) {
        // Removes the timeout by this object's counter, which alert sets to the same launch
        // counter the task uses as its key.
        helper.handler.removeMessages(this.counter)
        pending[msgWhat]?.let { task ->
            helper.showNotification(
                ContextCompat.getDrawable(this.context, this.data.icon),
                this.data,
                task.launchStyle,
                this.counter
            )
            pending.remove(msgWhat)
        }
    }
}
