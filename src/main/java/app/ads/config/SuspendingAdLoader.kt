/*
 * Wraps a nullable waterfall loader so that a coroutine can await a load: awaitLoad installs a
 * ContinuationAdListener on the inner loader, starts it, and suspends until success or failure.
 * setListener only stores a listener that ContinuationAdListener forwards to, so that listener
 * hears only about loads started through awaitLoad. With a null inner loader, every call does
 * nothing, isAttached returns false and awaitLoad returns null.
 */
package app.ads.config

import adapi.AdListener
import adapi.AdLoader
import android.app.Activity
import com.zenralix.midevex.AdsResult
import com.zenralix.midevex.MideVex
import com.zenralix.midevex.loader.WaterfallAdsLoader
import kotlin.coroutines.suspendCoroutine

class SuspendingAdLoader<T : MideVex>(
    loader: WaterfallAdsLoader<T>?
) : AdLoader<T> {
    private val loader: AdLoader<T>? = loader
    @JvmField
    var listener: AdListener<T>? = null

    override fun attach(activity: Activity) {
        loader?.attach(activity)
    }

    override fun isAttached(): Boolean {
        return loader?.isAttached() ?: false
    }

    override fun setListener(listener: AdListener<T>) {
        this.listener = listener
    }

    suspend fun awaitLoad(): AdsResult<T>? {
        loader ?: return null
        return suspendCoroutine { continuation ->
            loader.setListener(ContinuationAdListener(continuation, this))
            load()
        }
    }

    override fun load() {
        loader?.load()
    }
}
