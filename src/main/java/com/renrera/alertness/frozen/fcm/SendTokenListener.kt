/*
 * Runs when the Firebase app instance id task completes and, on the IO dispatcher, uploads the FCM
 * token, that id and the raw time-zone offset in minutes through updateClientInfo. Afterwards it
 * moves the topic subscription from the "pm_<minutes>" form to "pm_<minutes>_<index % 10>". Any
 * exception, including a failed id task or a failed request, silently skips the remaining steps.
 */
package com.renrera.alertness.frozen.fcm

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import fcm.nano.Fcm.UpdateClientInfoRequest
import analytics.EventLogger
import com.renrera.alertness.frozen.App
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import util.fcmTopicIndex
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class SendTokenListener(val token: String) : OnCompleteListener<String?> {
    override fun onComplete(task: Task<String?>) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val timeZoneMinutes =
                    TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().rawOffset.toLong())
                val request = UpdateClientInfoRequest()
                request.fcmToken = token
                // Reading the result of a failed task throws, which lands in the catch and skips
                // the upload and the topic changes.
                request.firebaseAppInstanceId = task.result.toString()
                // The raw offset ignores daylight saving: UTC+8 gives 480 and UTC-5 gives -300.
                request.timeZone = timeZoneMinutes
                val response = FcmMessagingService.fcmApi.updateClientInfo(request)
                // The topic steps run whether or not the response was ok, but only if the call
                // itself did not throw.
                val topicName = "/topics/pm_$timeZoneMinutes"
                val fcmTopic = "pm_${TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().rawOffset.toLong())}_${App.instance.fcmTopicIndex() % 10}"
                // Neither returned task is awaited, so the unsubscribe and the subscribe proceed
                // independently.
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName)
                FirebaseMessaging.getInstance().subscribeToTopic(fcmTopic)
                EventLogger.logEventWithKeyValue(null, "firebase_topic_name", "topic_name", fcmTopic)
                if (response.isOk) {
                    val timeZoneMinutes =
                        TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().rawOffset.toLong())
                }
            } catch (e: Exception) {
                //ignore
            }
        }
    }

}
