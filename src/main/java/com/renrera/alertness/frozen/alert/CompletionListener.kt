package com.renrera.alertness.frozen.alert

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.ScheduledFuture

internal class CompletionListener(
    target: Any,
    kind: Int
) : OnCompleteListener<Any> {
    private val kind: Int
    private val target: Any

    // Kind 0 clears the search state's loading flag, any other kind cancels a scheduled future
    override fun onComplete(task: Task<Any>) {
        // A target that does not match its kind throws ClassCastException. cancel(false) lets a
        // future that is already running finish.
        when (kind) {
            0 -> (target as PlaceSearchState).loading = false
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    init {
        this.kind = kind
        this.target = target
    }
}
