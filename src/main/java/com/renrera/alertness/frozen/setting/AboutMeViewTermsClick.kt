/*
 * Click handler that reads the terms of service URL and page title from string resources and
 * passes both to the activity's openWeb.
 */
package com.renrera.alertness.frozen.setting

import com.renrera.alertness.frozen.R

class AboutMeViewTermsClick(private val activity: AboutMeActivity) : () -> Unit {
    override fun invoke() {
        activity.openWeb(
            url = activity.getString(R.string.terms_of_user_url),
            title = activity.getString(R.string.terms_of_service),
        )
    }
}
