/*
 * Receives FCM messages and token updates. onMessageReceived drops Adjust payloads and logs each
 * message. When the data has a title, it then refreshes the recall notification, cancels
 * recallManager and schedules FcmDelayedAction, or posts a high-priority notification that opens
 * SplashActivity. onNewToken passes the token to sendNewTokenToServer, which stores it, gives it
 * to Adjust and, once the Firebase app instance id task completes, lets SendTokenListener upload
 * client info. requestSendFcmMessage registers the token with backoff retries, or, when offline,
 * registers an FcmNetworkStateMonitor to wait for a network.
 */
package com.renrera.alertness.frozen.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import analytics.EventLogger
import coil.util.F
import com.adjust.sdk.Adjust
import com.renrera.alertness.frozen.splash.SplashActivity
import standin.AdjustUtil
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.notification.RecallNotification
import com.renrera.alertness.frozen.utils.SharedPreferenceUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zenralix.fcm.nano.FcmProto.FcmTokenRequest
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.fcmTopicIndex

class FcmMessagingService : FirebaseMessagingService() {


    override fun onMessageReceived(message: RemoteMessage) {
        if (AdjustUtil.isAdjustUninstallDetectionPayload(message.data)) {
            EventLogger.logEvent(null, "messaging_from_adjust")
            return
        }
        // The style value picks one of three branches below; the default "newNotification" matches
        // neither special style, so it falls to the plain notification branch.
        val newStyle = if (message.data.containsKey("key_fcm_show_notification_style")) message.data["key_fcm_show_notification_style"].toString() else "newNotification"
        // The topic name is built the same way as in SendTokenListener: a rawOffset of 28,800,000
        // ms gives 480 minutes, and an fcmTopicIndex() of 23 gives 23 % 10 = 3, so the result is
        // "pm_480_3".
        EventLogger.logEventWithMap("event_fcm_notification_start", mapOf("start" to newStyle, "priority" to message.priority, "originalPriority" to message.originalPriority, "topic_name" to "pm_${TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().rawOffset.toLong())}_${App.instance.fcmTopicIndex() % 10}"), null)

        // Only the priority the sender set counts here, not the delivered priority, which may have
        // been lowered; the call runs on the IO dispatcher, off the main thread.
        if (message.originalPriority == RemoteMessage.PRIORITY_HIGH) {
            GlobalScope.launch(Dispatchers.IO) { App.instance.ipcManager.card(3) }
        }
        // Messages without a title are only logged above, and nothing is shown.
        if (message.data.containsKey("title")) {
            if (TextUtils.equals(newStyle, "refreshFgsNotification")) {
                val notificationManagerCompat = NotificationManagerCompat.from(this)
                // The fixed id 10873 makes this replace any earlier notification posted with that
                // id.
                notificationManagerCompat.notify(10873, RecallNotification.buildNotification(this))
                try {
                    val notificationManager = NotificationManagerCompat.from(this)
                    // Removes the older channel id; errors from the lookup or the delete are
                    // swallowed, so the refreshed notification above still stands.
                    if (notificationManager.getNotificationChannel("com.renrera.alertness.frozen.notification") != null) {
                        notificationManager.deleteNotificationChannel("com.renrera.alertness.frozen.notification")
                    }
                } catch (e: Exception) {
                    //ignore
                }
            } else if (TextUtils.equals(newStyle, "restartFgs")) {
                App.instance.recallManager.cancel()
                // FcmDelayedAction(0) runs on the main thread one second after recallManager.cancel().
                Handler(Looper.getMainLooper()).postDelayed(FcmDelayedAction(0), 1000)
            } else {
                val content = message.data["title"].toString()
                val priority = message.priority
                val originalPriority = message.originalPriority
                EventLogger.logEventWithMap("event_fcm_notification_show", mapOf("content" to content, "priority" to priority, "originalPriority" to originalPriority), null)
                val notificationManagerCompat = NotificationManagerCompat.from(this)
                val manager = NotificationManagerCompat.from(this)
                // This channel id must match the channel created below on Android 8+, or the
                // notification is not shown there.
                val builder = NotificationCompat.Builder(this, "com.renrera.alertness.frozen.notification_fcm")
                builder.setSmallIcon(R.drawable.ic_stat_smalllogo)
                builder.setAutoCancel(true)//tap to dismiss
                builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_stat_smalllogo))
                builder.setContentTitle(content)
                val intent = Intent(this, SplashActivity::class.java)
                intent.putExtra("key_fcm_content", content)
                // Request code 10886 with FLAG_UPDATE_CURRENT lets a newer message overwrite the
                // key_fcm_content extra held by an older pending intent; FLAG_IMMUTABLE is
                // required from Android 12.
                val pendingIntent = PendingIntent.getActivity(this, 10886, intent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
                builder.setContentIntent(pendingIntent)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating the channel on every message leaves an existing channel with the
                    // same id unchanged.
                    manager.createNotificationChannel(NotificationChannel("com.renrera.alertness.frozen.notification_fcm", resources.getString(R.string.system_channel_app_name), NotificationManager.IMPORTANCE_HIGH))
                }
                builder.priority = NotificationCompat.PRIORITY_HIGH
                val notification = builder.build()
                // Id 1088 is fixed, so each new message replaces the previous FCM notification
                // instead of stacking.
                notificationManagerCompat.notify(1088, notification)
            }
        }
    }
    /**
     * Firebase calls this when a token is issued or rotated.
     */
    override fun onNewToken(token: String) {
        sendNewTokenToServer(token)
    }

    companion object {
        @JvmStatic
        fun sendNewTokenToServer(token: String) {
            // The token reaches Adjust and is saved under key_fcm_token before the asynchronous
            // app instance id lookup, whose listener sends the token and the id to the server.
            Adjust.setPushToken(token, App.instance)
            SharedPreferenceUtil.getPreferences().edit().putString("key_fcm_token", token).apply()
            // Resets the counter shared with requestSendFcmMessage, so retries count from zero.
            retryCount = 0
            FirebaseAnalytics.getInstance(App.instance).appInstanceId.addOnCompleteListener(SendTokenListener(token))
        }

        /**
         * Created on first use and shared with SendTokenListener.
         */
        val fcmApi: FcmApi by lazy {
            App.baseUrl.F().create(FcmApi::class.java)
        }

        /**
         * One counter is shared by all calls and coroutines; it counts failed registrations since
         * the last reset.
         */
        @JvmStatic
        var retryCount = 0

        @JvmStatic
        fun requestSendFcmMessage(token: String) {
            // Any exception from the connectivity query counts as offline.
            val networkAvailable = try {
                (App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo?.isConnectedOrConnecting == true

            } catch (e: Exception) {
                false
            }
            if (!networkAvailable) {
                // At most one callback is registered at a time; the monitor clears this field when
                // it fires, which allows a later registration.
                if (FcmNetworkStateMonitor.registeredMonitor == null) {
                    val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
                    FcmNetworkStateMonitor.registeredMonitor = FcmNetworkStateMonitor()
                    FcmNetworkStateMonitor.connectivityManager.value.registerNetworkCallback(request, FcmNetworkStateMonitor.registeredMonitor!!)
                }
                // Returns without touching retryCount, so an offline attempt does not use up a
                // retry.
                return
            }
            GlobalScope.launch(Dispatchers.IO) {
                val request = FcmTokenRequest()
                request.token = token
                try {
                    val response = fcmApi.registerFcmToken(request)
                    // A response that is not ok is handled the same way as an exception.
                    if (response.isOk) return@launch
                } catch (e: Exception) {
                    // failures fall through to the retry below
                }
                // Backoff trace: failures raise retryCount to 1, 2 and 3, with waits of 5, 10 and
                // 15 seconds; the fourth failure raises it to 4 and stops, so there are at most
                // four attempts.
                retryCount++
                if (retryCount > 3) return@launch
                delay(retryCount * 5000L)
                // The retry checks connectivity again, so an offline retry can end in the monitor
                // path.
                requestSendFcmMessage(token)
            }
        }
    }
}
