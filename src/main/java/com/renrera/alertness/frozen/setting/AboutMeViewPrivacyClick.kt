/*
 * Click handler that reads the privacy policy URL and page title from string resources and passes
 * both to the activity's openWeb.
 */
package com.renrera.alertness.frozen.setting

import com.renrera.alertness.frozen.R

class AboutMeViewPrivacyClick(private val activity: AboutMeActivity) : () -> Unit {
    override fun invoke() {
        activity.openWeb(
            url = activity.getString(R.string.privacy_policy_url),
            title = activity.getString(R.string.privacy_policy),
        )
    }
}
