/*
 * Sets isShowRate to true exactly when App.instance.isVerified() returns false, and to false
 * otherwise
 */
package com.renrera.alertness.frozen.main

import com.renrera.alertness.frozen.App

fun checkRateState(isShowRate: androidx.compose.runtime.MutableState<Boolean>) {
    isShowRate.value = !App.instance.isVerified()
}
