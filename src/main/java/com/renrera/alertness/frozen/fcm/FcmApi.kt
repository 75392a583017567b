/*
 * Retrofit interface for two POST calls resolved against the base URL: one registers the FCM token
 * and one uploads client info. Both are suspend functions that return a MatrixResponse wrapper.
 */
package com.renrera.alertness.frozen.fcm

import com.zenralix.fcm.nano.FcmProto.FcmTokenRequest
import com.zenralix.fcm.nano.FcmProto.FcmTokenResponse
import com.zenralix.matrix.api.MatrixResponse
import com.zenralix.matrix.nano.MatrixProto.HttpProtoResponse
import fcm.nano.Fcm.UpdateClientInfoRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface FcmApi {
    @POST("tool-api/fcm/fcm-token")
    suspend fun registerFcmToken(@Body request: FcmTokenRequest): MatrixResponse<FcmTokenResponse>

    /**
     * 上传用户信息
     */
    @POST("tool-api/update-client-info")
    suspend fun  updateClientInfo(@Body request: UpdateClientInfoRequest): MatrixResponse<HttpProtoResponse>
}
