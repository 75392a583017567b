/*
 * Retrofit endpoint that POSTs a protobuf AttributeRequest to /tool-api/attribute and accepts a
 * protobuf AttributeResponse wrapped in MatrixResponse; it must be called from a coroutine.
 */
package com.zenralix.attribute

import com.zenralix.attribute.nano.AttributeProto.AttributeRequest
import com.zenralix.attribute.nano.AttributeProto.AttributeResponse
import com.zenralix.matrix.api.MatrixResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface AttributionApi {

    @Headers("Accept: application/x-protobuf")
    @POST("/tool-api/attribute")
    suspend fun fetchAttribution(@Body request: AttributeRequest): MatrixResponse<AttributeResponse>
}
