/*
 * Handles the confirm click on the record-audio permission dialog. It logs an analytics event
 * tagged with source, click type and permission, then asks the view model to open app settings.
 */
package com.renrera.alertness.frozen.phone.find

import analytics.EventLogger

internal class ContentWidgetClick5(
    private val viewModel: PhoneMainViewModel,
) : () -> Unit {

    override fun invoke() {
        val params = HashMap<String, String>()
        params["source"] = "home"
        params["click_type"] = "confirm"
        params["permission"] = "android.permission.RECORD_AUDIO"
        EventLogger.logEvent("event_authority_dialog_click", params, null)
        viewModel.sendAction(PhoneMainViewModel.Action.OpenAppSettings)
    }
}
