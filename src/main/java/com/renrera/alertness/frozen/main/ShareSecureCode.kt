/*
 * Click handler that logs the share-secure-code event, then asks the view model for a standalone
 * ad under a main-prefixed placement name, handing it a ShareSecureCodeClick built on the
 * activity.
 */
package com.renrera.alertness.frozen.main

import analytics.EventLogger

class ShareSecureCode(
    private val activity: MainActivity,
    private val vm: MainViewModel,
) : (() -> Unit) {
    override fun invoke() {
        EventLogger.logEvent(null, "event_share_my_secure_code_click")
        vm.showStandaloneAds(
            activity,
            MainActivity.prefixWithMain("share_my_secure_code_page_standalone"),
            ShareSecureCodeClick(activity)
        )
    }
}
