/*
 * Reports the consent form outcome to analytics and resumes a suspended coroutine with whether ads
 * may be requested.
 */
package com.renrera.alertness.frozen.splash

import com.google.android.ump.FormError
import app.consent.ConsentManager
import kotlinx.coroutines.CancellableContinuation
import tracking.Analytics

class UmpConsentCallback(private val activity: SplashActivity, private val startTimeMillis: Long, private val continuation: CancellableContinuation<Boolean>) :
    ConsentManager.ConsentCallback {

    override fun onConsentResult(error: FormError?, canRequestAds: String) {
        // Gives the elapsed time, so a start at 1000 and a result at 1350 records 350 ms.
        val requestTime = System.currentTimeMillis() - startTimeMillis
        val params = mutableMapOf<String, Any>("source" to "splash", "ump_status" to canRequestAds, "ump_request_time" to requestTime)
        error?.let {
            params["ump_error_code"] = it.errorCode
            params["ump_error_msg"] = it.message
        }

        Analytics.getInstance(activity).logEvent("event_ump_result", params)

        // The resumed value comes from the consent manager, not the status string.
        continuation.resumeWith(Result.success(activity.consentManager.canRequestAds()))
    }
}
