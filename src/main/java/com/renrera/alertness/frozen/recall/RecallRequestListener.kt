package com.renrera.alertness.frozen.recall

import com.renrera.alertness.frozen.recall.NotificationAlert.IconDownloadTask
import coil.request.f
import coil.request.n_2

/**
 * Each outcome calls back the wrapped task, passing that task's current counter.
 */
class RecallRequestListener(val callbacks: IconDownloadTask) : f.b_2 {

    override fun onStart() {
        // do nothing
    }

    override fun a() {
        callbacks.onIconFailed(callbacks, callbacks.counter)
    }

    override fun l(result: n_2) {
        callbacks.onIconLoaded(callbacks, result.a, callbacks.counter)
    }

    /**
     * Cancellation is reported through onIconFailed, the same way as a().
     */
    override fun onCancel() {
        callbacks.onIconFailed(callbacks, callbacks.counter)
    }
}
