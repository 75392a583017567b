/*
 * Passes the outcome of a Coil image request on to an IconDownloadTask, handing the task itself
 * and its counter back to the task's own callbacks. A success also hands over the loaded drawable.
 */
package com.renrera.alertness.frozen.recall

import com.renrera.alertness.frozen.recall.NotificationAlert.IconDownloadTask
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class RecallRequestListener(val callbacks: IconDownloadTask) : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) {
        // do nothing
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        // The ErrorResult is not passed on. The failure callback only receives the task and its
        // counter.
        callbacks.onIconFailed(callbacks, callbacks.counter)
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        callbacks.onIconLoaded(callbacks, result.drawable, callbacks.counter)
    }

    /**
     * Cancellation is reported through onIconFailed, the same way as onError.
     */
    override fun onCancel(request: ImageRequest) {
        callbacks.onIconFailed(callbacks, callbacks.counter)
    }
}
