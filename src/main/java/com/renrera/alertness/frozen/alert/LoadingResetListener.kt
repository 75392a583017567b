/*
 * Task completion listener that clears its owner's loading flag once the task finishes, whether it
 * succeeded, failed or was cancelled.
 */
package com.renrera.alertness.frozen.alert

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class LoadingResetListener(
    owner: PlaceSearchState
) : OnCompleteListener<Any> {
    private val owner: PlaceSearchState

    override fun onComplete(task: Task<Any>) {
        owner.loading = false
    }

    init {
        this.owner = owner
    }
}
