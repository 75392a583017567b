/*
 * Bridges the consent form callback into a suspended coroutine, resuming it with whether ads may
 * be requested.
 */
package com.renrera.alertness.frozen.simplify

import app.consent.ConsentManager

import com.google.android.ump.FormError

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class ConsentFormResultCallback(
    val continuation: CancellableContinuation<Boolean>,
    val activity: CommSimplifyFunActivity
) : ConsentManager.ConsentCallback {
    /**
     * The form error and message are ignored; only canRequestAds decides the resumed value.
     */
    override fun onConsentResult(error: FormError?, errorMsg: String?) {
        val canRequestAds = activity.consentManager.canRequestAds()
        continuation.resume(canRequestAds)
    }
}
