/*
 * Reposts the head entry of a notification queue every four seconds on the main looper. Reposting
 * continues while the loop preference is on and the entry's channel can still pop up.
 * handleMessage peeks infoList, notifies with the head entry's builder, increments its loopCount
 * and schedules message 1 again only when shouldLoop passes. A screen receiver registered at
 * construction cancels pending posts on screen off. If the unlock preference is set, it restarts
 * them on user present. The shown code only peeks infoList and never adds or removes entries.
 */
package com.renrera.alertness.frozen.recall

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.renrera.alertness.frozen.App

import prefs.PreferenceStoreFactory

import java.util.LinkedList
import java.util.Objects
import java.util.concurrent.TimeUnit

class RecallHeadsUpLoopHandler(app: App) : Handler(Looper.getMainLooper()) {
    /**
     * Holds mutable data, and equals and hashCode cover all six fields. Because loopCount changes
     * on every post, the hash of an entry changes while it loops.
     */
    class LoopInfo(var builder: NotificationCompat.Builder? = null,
                   var notifyId: Int = 0,
                   var launchCounter: Int = 0,
                   var type: String? = null,
                   var channelId: String? = null,
                   var loopCount: Int = 0) {

        override fun hashCode(): Int {
            return Objects.hash(builder, notifyId, launchCounter, type, channelId, loopCount)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoopInfo) return false
            if (builder != other.builder) return false
            if (notifyId != other.notifyId) return false
            if (launchCounter != other.launchCounter) return false
            if (type != other.type) return false
            if (channelId != other.channelId) return false
            if (loopCount != other.loopCount) return false
            return true
        }

        override fun toString(): String {
            return "LoopInfo(builder=$builder, notifyId=$notifyId, launchCounter=$launchCounter, type=$type, channelId=$channelId, loopCount=$loopCount)"
        }
    }

    companion object {
        /**
         * The instance is created on first access. Construction registers the screen receivers, so
         * the first read of sInstance has that side effect.
         */
        val sInstance by lazy { RecallHeadsUpLoopHandler(App.instance) }
        /**
         * Equals 4000 ms between reposts.
         */
        val LOOP_INTERVAL_MILLIS: Long = TimeUnit.SECONDS.toMillis(4)
    }

    val context: Context = app

    /**
     * Serves as a queue, where peek returns the head or null when empty.
     */
    val infoList = LinkedList<LoopInfo>()

    init {
        val receiver = ScreenReceiver()
        // The same receiver object is registered once per action, and it is not exported to other
        // apps.
        ContextCompat.registerReceiver(app, receiver, IntentFilter(Intent.ACTION_SCREEN_OFF), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(app, receiver, IntentFilter(Intent.ACTION_USER_PRESENT), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    inner class ScreenReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) return
            val isScreenOff = Intent.ACTION_SCREEN_OFF == intent.action
            if (isScreenOff) {
                // Clears pending reposts so nothing is shown again while the screen is off.
                this@RecallHeadsUpLoopHandler.removeMessages(1)
            } else {
                if (Intent.ACTION_USER_PRESENT == intent.action &&
                    PreferenceStoreFactory.getInstance(context).getPreferences("page_recall").getBoolean("rc_loop_h_u_when_un_lk", false)
                ) {
                    // Clears pending messages first, so unlocking never starts a second parallel
                    // loop.
                    this@RecallHeadsUpLoopHandler.removeMessages(1)
                    if (this@RecallHeadsUpLoopHandler.shouldLoop()) {
                        this@RecallHeadsUpLoopHandler.sendEmptyMessage(1)
                    }
                }
            }
        }
    }

    /**
     * Returns true only when app notifications are enabled and, on O or later, the found channel
     * has HIGH or MAX importance. A null channelId, a missing channel or a pre-O device passes
     * that check. For example, a DEFAULT-importance channel returns false.
     */
    fun canShowNotification(info: LoopInfo): Boolean {
        val manager = NotificationManagerCompat.from(context)
        var flag = false
        if (manager.areNotificationsEnabled()) {
            val channel = info.channelId?.let { manager.getNotificationChannel(it) }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel != null) {
                // Only high and max importance pass.
                flag = when (channel.importance) {
                    NotificationManager.IMPORTANCE_HIGH, NotificationManager.IMPORTANCE_MAX -> true
                    else -> false
                }
            } else {
                flag = true
            }
        }
        // On Samsung devices, a nonzero flash_notification or screen_notification system value
        // turns the result false.
        if (flag && "samsung".equals(Build.MANUFACTURER, ignoreCase = true)) {
            try {
                // getInt without a default throws when the setting is absent. The exception is
                // only logged and leaves the flag as it was.
                val mode = Settings.System.getInt(context.contentResolver, "flash_notification")
                if (mode != 0) {
                    flag = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The second setting is read only if the first did not already veto.
            if (flag) {
                try {
                    val mode = Settings.System.getInt(context.contentResolver, "screen_notification")
                    if (mode != 0) {
                        flag = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return flag
    }

    fun shouldLoop(): Boolean {
        // Both preferences default to false, so looping is off unless rc_enable_loop_h_u is set.
        if (!PreferenceStoreFactory.getInstance(context).getPreferences("page_recall").getBoolean("rc_enable_loop_h_u", false)) return false

        val info = infoList.peek()
        if (info == null) {
            return false
        }
        // Any exception while checking is swallowed and treated as "do not loop".
        try {
            return canShowNotification(info)
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Only what == 1 drives the loop, and every other message is ignored.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what != 1) return

        // the head entry is posted again
        val info = infoList.peek() ?: return
        // A null builder posts nothing, but loopCount still increases and scheduling continues.
        info.builder?.let { NotificationManagerCompat.from(context).notify(info.notifyId, it.build()) }
        // loopCount only counts posts here, and stopping depends solely on shouldLoop.
        info.loopCount++
        removeMessages(1)
        if (shouldLoop()) {
            // Example: a post at t=0 schedules the next at t=4000 ms, and the chain repeats until
            // shouldLoop fails or the screen turns off.
            sendEmptyMessageDelayed(1, LOOP_INTERVAL_MILLIS)
        }
    }
}
