/*
 * Turns a Retrofit callback for the raw protobuf envelope into a callback for MatrixResponse.
 * Every outcome, transport failure included, fills the shared responseInstance and is delivered
 * through onResponse wrapped in Response.success, so callers never get onFailure and must check
 * status, code and message instead.
 */
package com.zenralix.matrix.api

import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.google.protobuf.nano.MessageNano
import com.zenralix.matrix.nano.MatrixProto.HttpProtoResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnqueueCallback<S : MessageNano>(
    private val responseInstance: MatrixResponse<S>,
    private val callback: Callback<MatrixResponse<S>>,
    private val call: MatrixCall<S>,
    private val successInstance: S
) : Callback<HttpProtoResponse> {

    override fun onFailure(call: Call<HttpProtoResponse>, t: Throwable) {
        responseInstance.message = t.message
        callback.onResponse(this@EnqueueCallback.call, Response.success(responseInstance))
    }

    override fun onResponse(
        call: Call<HttpProtoResponse>, response: Response<HttpProtoResponse>
    ) {
        responseInstance.message = response.message()
        responseInstance.code = response.code()
        if (response.isSuccessful) {
            response.body()?.let {
                try {
                    responseInstance.status = it.status
                    // mergeFrom parses the envelope's data bytes into the pre-built
                    // successInstance; a parse error leaves status already set, data null and the
                    // HTTP reason phrase as message.
                    responseInstance.data = MessageNano.mergeFrom(successInstance, it.data)
                    responseInstance.message = it.error
                } catch (e: InvalidProtocolBufferNanoException) {
                    responseInstance.message = "InvalidProtocolBufferNanoException"
                }
            }
        } else {
            response.errorBody()?.let {
                try {
                    // On a non-2xx code the error body text replaces the reason phrase, which is
                    // kept if reading the body throws.
                    responseInstance.message = it.string()
                } catch (ignore: Exception) {
                }
            }
        }
        callback.onResponse(this@EnqueueCallback.call, Response.success(responseInstance))
    }
}
