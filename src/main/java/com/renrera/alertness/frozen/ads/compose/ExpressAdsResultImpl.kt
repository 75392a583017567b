/*
 * Compose-observable holder for the outcome of one view-ad load. It starts out loading, and the
 * first setResult or setError call fixes the outcome, so any later call is ignored. The derived
 * flags read the same snapshot states, so composables that read them recompose when the outcome is
 * set.
 */
package com.renrera.alertness.frozen.ads.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import ads.ViewAd

@Stable
class ExpressAdsResultImpl : AdsState {
    private val valueState: MutableState<ViewAd?> = mutableStateOf(null)
    override val value: ViewAd?
        get() = valueState.value

    private val errorState: MutableState<Throwable?> = mutableStateOf(null)

    private var finished by mutableStateOf(false)
    val isLoading = derivedStateOf {
        !finished && errorState.value == null
    }
    val isComplete = derivedStateOf {
        finished
    }
    val isFailure = derivedStateOf {
        errorState.value != null
    }
    val isSuccess = derivedStateOf {
        // setResult(null) completes with isSuccess and isFailure both false, while isLoading still
        // turns false.
        value != null
    }
    val isOnTheBlackList = derivedStateOf {
        errorState.value is BlackListException
    }

    override fun isEmpty(): Boolean = isOnTheBlackList.value

    @Synchronized
    fun setResult(result: ViewAd?) {
        // The check and the writes run under the instance lock shared with setError, so two racing
        // callers can't both pass it.
        if (isComplete.value)
            return

        valueState.value = result
        finished = true
    }

    /** The load ended without an ad: the error is kept (a BlackListException hides the slot). */
    @Synchronized
    fun setError(error: Throwable) {
        if (isComplete.value)
            return
        errorState.value = error
        finished = true
    }
}
