/*
 * Handles the cancel click on the record-audio permission dialog. It logs the same analytics event
 * as the confirm handler, with click_type cancel, and sends no action.
 */
package com.renrera.alertness.frozen.phone.find

import analytics.EventLogger

internal object ContentWidgetClick6 : () -> Unit {

    override fun invoke() {
        val params = HashMap<String, String>()
        params["source"] = "home"
        params["click_type"] = "cancel"
        params["permission"] = "android.permission.RECORD_AUDIO"
        EventLogger.logEvent("event_authority_dialog_click", params, null)
    }
}
