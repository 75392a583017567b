/*
 * Compose-observable holder for the outcome of one fragment-ad load. setResult records the first
 * outcome and ignores every later call. There is no error setter here, so callers write errorState
 * and finished directly.
 */
package com.renrera.alertness.frozen.ads.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import ads.FragmentAd

@Stable
class ExpressFragmentAdsResultImpl : FragmentAdsState {
    private val valueState: MutableState<FragmentAd?> = mutableStateOf(null)
    override val value: FragmentAd?
        get() = valueState.value

    /**
     * Writing an error here stops isLoading but leaves isComplete false. Unless finished is also
     * set, a later setResult still stores an ad.
     */
    val errorState: MutableState<Throwable?> = mutableStateOf(null)

    var finished by mutableStateOf(false)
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
        value != null
    }
    val isOnTheBlackList = derivedStateOf {
        errorState.value is BlackListException
    }

    override fun isEmpty(): Boolean = isOnTheBlackList.value

    @Synchronized
    fun setResult(result: FragmentAd?) {
        if (isComplete.value)
            return

        valueState.value = result
        finished = true
    }
}
