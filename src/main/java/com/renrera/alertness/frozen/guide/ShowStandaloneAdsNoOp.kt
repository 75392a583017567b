/*
 * A callable that does nothing, for calls that need a callback.
 */
package com.renrera.alertness.frozen.guide

object ShowStandaloneAdsNoOp : () -> Unit {

    override fun invoke() {
        emptyCall()
    }

    fun emptyCall() {
    }
}
