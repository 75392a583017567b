/*
 * Holds a lazily built NotificationApi client and fetches notification content by sending a
 * default-constructed request.
 */
package com.renrera.alertness.frozen.api.content

import com.renrera.alertness.frozen.App
import com.zenralix.matrix.api.MatrixResponse
import com.zenralix.notification.nano.RecallProto

object NotificationRepo {

    // Service client created for the app's base URL
    val notificationApi: NotificationApi by lazy {
        // Runs once, on first access, so later changes to App.baseUrl do not reach this client.
        coil.util.b_2.F(App.baseUrl).create(NotificationApi::class.java)
    }

    suspend fun getNotificationBlock(): MatrixResponse<RecallProto.NotificationResponse> {
        return notificationApi.getContents(RecallProto.NotificationRequest())
    }
}
