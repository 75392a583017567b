package com.zenralix.matrix.api

import android.content.Context
import matrix.AdProviderHandler
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server who calls: each request carries this install's unique id, which the server
 * keys the caller's secure code and friend list by. Read per request, never cached here.
 */
class UniqueIdInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        AdProviderHandler.init(context)
        return chain.proceed(chain.request().newBuilder().header(HEADER, AdProviderHandler.uniqueId).build())
    }

    companion object {
        const val HEADER = "Unique-Id"
    }
}
