/*
 * Holds an isShowRate state and, when launchRateCheck is called, runs checkRateState in a
 * coroutine started from the caller's scope on the IO dispatcher
 */
package com.renrera.alertness.frozen.main

import kotlinx.coroutines.launch

class MainActivityPage2RateLaunch(
    private val isShowRate: androidx.compose.runtime.MutableState<Boolean>
) {
    fun launchRateCheck(scope: kotlinx.coroutines.CoroutineScope) {
        scope.launch(kotlinx.coroutines.Dispatchers.IO) {
            checkRateState(isShowRate)
        }
    }
}
