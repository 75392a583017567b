/*
 * Wraps a Retrofit call for the protobuf envelope so it can be returned as
 * Call<MatrixResponse<S>>. Only asynchronous enqueue works, while cancel, request, timeout and the
 * state queries pass straight to the delegate.
 */
package com.zenralix.matrix.api

import com.google.protobuf.nano.MessageNano
import com.zenralix.matrix.nano.MatrixProto.HttpProtoResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MatrixCall<S : MessageNano>(
    private val delegate: Call<HttpProtoResponse>, private val successClass: Class<S>
) : Call<MatrixResponse<S>> {

    override fun clone(): Call<MatrixResponse<S>> {
        // Clones the delegate, so the copy can be enqueued again with the same success class.
        return MatrixCall(delegate.clone(), successClass)
    }

    override fun enqueue(callback: Callback<MatrixResponse<S>>) {
        // Each enqueue builds a fresh result and a new S from its no-arg constructor, so S needs
        // an accessible one; otherwise newInstance throws here, on the caller's thread.
        val responseInstance = MatrixResponse<S>()
        val successInstance = successClass.newInstance()
        CoroutineScope(Dispatchers.IO).launch {
            delegate.enqueue(
                EnqueueCallback(
                    responseInstance,
                    callback,
                    this@MatrixCall,
                    successInstance
                )
            )
        }
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    override fun execute(): Response<MatrixResponse<S>> {
        throw UnsupportedOperationException("MatrixResponse not support execute")
    }
}
