/*
 * Completion callback for a task that yields an FCM token string. When the task succeeded with a
 * non-empty token, mode 0 passes it to FcmMessagingService.sendNewTokenToServer and any other mode
 * passes it to requestSendFcmMessage. Any exception raised while reading the result or sending is
 * caught and dropped, so a failure leaves no trace.
 */
package com.renrera.alertness.frozen

import android.text.TextUtils
import com.renrera.alertness.frozen.fcm.FcmMessagingService
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class FcmTokenListener(val mode:Int):OnCompleteListener<String>{
    override fun onComplete(task: Task<String>) {
        when(mode){
            0->{
                try {
                    if (task.isSuccessful && !TextUtils.isEmpty(task.result)){
                        FcmMessagingService.sendNewTokenToServer(task.result)
                    }
                }catch (e: Exception){
                    // token failures are ignored
                }
            }
            else -> {
                try {
                    if (task.isSuccessful && !TextUtils.isEmpty(task.result)){
                        FcmMessagingService.requestSendFcmMessage(task.result)
                    }
                }catch (e: Exception){
                    // token failures are ignored
                }
            }
        }
    }
}
