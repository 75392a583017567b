package com.zenralix.matrix.api

import android.util.Log
import okhttp3.Call
import okhttp3.EventListener
import java.io.IOException

/**
 * One listener per call: logs how long each call to the app's server took and how it ended.
 */
internal class MetricsEventListenerFactory : EventListener.Factory {
    override fun create(call: Call): EventListener = object : EventListener() {
        private val start = System.nanoTime()

        private fun took() = (System.nanoTime() - start) / 1_000_000

        override fun callEnd(call: Call) {
            Log.d("MatrixHttp", "${call.request().url.encodedPath} ${took()} ms")
        }

        override fun callFailed(call: Call, ioe: IOException) {
            Log.d("MatrixHttp", "${call.request().url.encodedPath} failed after ${took()} ms: ${ioe.message}")
        }
    }
}
