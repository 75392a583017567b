/*
 * Holds the single lazily built OkHttpClient for the API layer, with a disk cache under the app
 * cache directory, 30-second timeouts, certificate pinning, a header interceptor and a metrics
 * event listener factory. The interceptors list is copied into the builder once, so entries take
 * effect only if added before client is first read.
 */
package com.zenralix.matrix.api

import analytics.AnalyticsTracker
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache

internal object MatrixOkHttpClient {

    /**
     * The first access needs AnalyticsTracker.appContext to be set, because the cache directory
     * comes from it.
     */
    val client: OkHttpClient by lazy {
        val cacheFile = File(
            AnalyticsTracker.appContext.cacheDir, "ok_cache_ok"
        )
        // 10L * 1024 * 1024 = 10,485,760 bytes.
        val cache = Cache(cacheFile, 10L * 1024 * 1024)
        val builder = OkHttpClient().newBuilder().connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS)
            .cache(cache).certificatePinner(certificatePinner).addInterceptor(HeaderInterceptor())
            .eventListenerFactory(MetricsEventListenerFactory())
        // HeaderInterceptor is added first, so interceptors from the list run after it and see the
        // defaulted headers.
        interceptors.forEach {
            it.toString()
            builder.addInterceptor(it)
        }
        builder.build()
    }

    val interceptors = arrayListOf<Interceptor>()

    private val certificatePinner: CertificatePinner

    init {
        // Two pins for the same wildcard host pattern: a handshake passes if any certificate in
        // the chain matches either hash.
        certificatePinner = CertificatePinner.Builder().add("*.suapp.mobi", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
            .add(
                "*.suapp.mobi", "sha256/GI75anSEdkuHj05mreE0Sd9jE6dVqUIzzXRHHlZBVbI="
            ).build()
    }

    // Adds default protobuf headers to Retrofit requests that do not set them
    internal class HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            val names = request.headers.names()
            // Only requests built by Retrofit carry an Invocation tag, and other requests pass
            // through unchanged. Each header is added only when absent, so a value set by the
            // service method wins.
            return if (request.tag(Invocation::class.java) != null) {
                val builder = request.newBuilder()
                if (!names.contains("Content-Type")) {
                    builder.addHeader("Content-Type", "application/x-protobuf")
                }
                if (!names.contains("Accept")) {
                    builder.addHeader("Accept", "application/x-protobuf")
                }
                if (!names.contains("Connection")) {
                    builder.addHeader("Connection", "Keep-Alive")
                }
                if (!names.contains("Charset")) {
                    builder.addHeader("Charset", "UTF-8")
                }
                if (!names.contains("ContentEncoding")) {
                    builder.addHeader("ContentEncoding", "gzip")
                }
                if (!names.contains("User-Agent")) {
                    builder.addHeader(
                        "User-Agent",
                        "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.95 Safari/537.36"
                    )
                }
                request = builder.build()
                chain.proceed(request)
            } else {
                chain.proceed(request)
            }
        }

    }
}
