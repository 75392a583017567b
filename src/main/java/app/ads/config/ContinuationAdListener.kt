/*
 * Turns one ad load callback into the result of a suspended awaitLoad: a loaded holder, or null on
 * failure, resumes the continuation, and then the owner's current listener, if any, gets the same
 * event.
 */
package app.ads.config

import adapi.AdListener
import com.zenralix.midevex.AdsResult
import com.zenralix.midevex.MideVex
import com.zenralix.midevex.loader.AdsHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ContinuationAdListener<T : MideVex>(
    private val continuation: Continuation<AdsResult<T>?>,
    private val owner: SuspendingAdLoader<T>
) : AdListener<T> {

    /**
     * Each instance wraps one continuation, so a second callback on it would resume twice, which
     * throws IllegalStateException.
     */
    override fun onLoaded(holder: AdsHolder<T>) {
        continuation.resume(holder)
        owner.listener?.onLoaded(holder)
    }

    override fun onFailed() {
        continuation.resume(null)
        owner.listener?.onFailed()
    }
}
