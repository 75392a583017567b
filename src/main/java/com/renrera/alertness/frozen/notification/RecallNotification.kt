/*
 * Builds and posts a persistent notification with a custom layout: its root opens MainActivity,
 * and three views each launch CommSimplifyFunActivity for one FunType. buildRemoteViews wires
 * those click targets using recallPendingIntent. buildNotification assembles the ongoing, silent
 * notification and, on Android O and later, registers its channel. showResidentNotification checks
 * a preference, then builds the notification and hands it to App.instance.recallManager under a
 * fixed id.
 */
package com.renrera.alertness.frozen.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.prefs.prefs
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.ft.FunType
import com.renrera.alertness.frozen.main.MainActivity
import com.renrera.alertness.frozen.simplify.CommSimplifyFunActivity

object RecallNotification {

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun recallPendingIntent(context: Context, type: FunType): PendingIntent {
        val intent = Intent(context, CommSimplifyFunActivity::class.java)
        intent.putExtra("key_is_from_recall", true)
        intent.putExtra("key_function_type", type)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        return PendingIntent.getActivity(
            context,
            type.hashCode(),
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun buildRemoteViews(
        context: Context
    ): RemoteViews {
        val layoutRemoteViews = RemoteViews(context.packageName, R.layout.notification_recall)
        // A tap on the root opens MainActivity; the three button views below override this with
        // their own intents.
        layoutRemoteViews.setOnClickPendingIntent(
            R.id.rootLayout,
            PendingIntent.getActivity(
                context,
                1136912392,
                Intent(context, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                },
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
        )
        layoutRemoteViews.setOnClickPendingIntent(
            R.id.tvAlarm, recallPendingIntent(context, FunType.ALARM_AREA)
        )
        layoutRemoteViews.setOnClickPendingIntent(
            R.id.tvLocation, recallPendingIntent(context, FunType.LOCATION)
        )
        layoutRemoteViews.setOnClickPendingIntent(
            R.id.tvAreaHistory, recallPendingIntent(context, FunType.AREA_NOTIFICATION)
        )
        return layoutRemoteViews
    }

    /**
     * Each call makes fresh RemoteViews and registers the channel again. Creating a channel whose
     * id already exists only updates its name and description, so repeated calls do not add
     * channels.
     */
    fun buildNotification(context: Context): Notification {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        val builder = NotificationCompat.Builder(
            context, "com.renrera.alertness.frozen.notification_"
        )
        // Ongoing and not auto-cancelled, so the notification is neither swiped away nor removed
        // by a tap. setOnlyAlertOnce keeps later updates of the same notification from alerting
        // again.
        builder.setAutoCancel(false)
        builder.setOngoing(true)
        builder.setContentTitle(context.resources.getString(R.string.app_name))
        builder.setOnlyAlertOnce(true)
        builder.setVibrate(null)
        builder.setGroup("resident_notification")
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))

        // From S on, the collapsed and expanded layouts get separate RemoteViews instances. Before
        // S, a single view is the only custom content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val layoutCollapsed = buildRemoteViews(context)
            builder.setContent(layoutCollapsed)
            builder.setCustomContentView(layoutCollapsed)
            val layoutExpanded = buildRemoteViews(context)
            builder.setCustomBigContentView(layoutExpanded)
        } else {
            val layoutView = buildRemoteViews(context)
            builder.setContent(layoutView)
            builder.setCustomContentView(layoutView)
        }
        // Channels exist only from O on. Sound and vibration are cleared on the channel itself
        // because, from O on, the channel decides them rather than the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "com.renrera.alertness.frozen.notification_", context.resources.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = channel.name.toString()
            channel.setSound(
                null,
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            )
            channel.enableVibration(false)
            channel.vibrationPattern = null
            notificationManagerCompat.createNotificationChannel(channel)
        }
        return builder.build()
    }

    fun showResidentNotification() {
        //如果关闭了常驻通知。本地通知也不能用了
        if (
            !App.instance.prefs().getBoolean("key_fgs_enable", true)
        ) return

        // Any Throwable from building or posting is caught and dropped, so callers get no sign
        // that nothing was shown.
        try {
            val notification = buildNotification(App.instance)
            App.instance.recallManager.post(10873, notification)
        } catch (t: Throwable) {
        }
    }

}
