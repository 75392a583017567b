/*
 * Declares one Retrofit suspend endpoint that POSTs a NotificationRequest and returns the
 * NotificationResponse wrapped in MatrixResponse.
 */
package com.renrera.alertness.frozen.api.content

import com.zenralix.matrix.api.MatrixResponse
import com.zenralix.notification.nano.RecallProto
import retrofit2.http.Body
import retrofit2.http.POST

interface NotificationApi {
    @POST("/tool-api/get-contents")
    suspend fun getContents(
        @Body data: RecallProto.NotificationRequest
    ): MatrixResponse<RecallProto.NotificationResponse>
}
