/*
 * Lets a coroutine await a Play services Task: on completion it resumes the continuation with the
 * task's result cast to Location, or with null when the task failed.
 */
package com.renrera.alertness.frozen.manager

import android.location.Location
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LocationTaskListener<TResult>(val continuation: Continuation<Location?>) : OnCompleteListener<TResult> {
    override fun onComplete(complete: Task<TResult>) {
        if (complete.isSuccessful) {
            // The cast throws if TResult is neither Location nor null.
            continuation.resume(complete.result as Location?)
        } else {
            continuation.resume(null)
        }
    }
}
