package com.renrera.alertness.frozen.setting

import android.content.Intent
import com.renrera.alertness.frozen.recall.RecallTestActivity
import com.renrera.alertness.frozen.utils.isTestLocale
import java.util.Locale

/**
 * Click handler for the recall entry; when neither gate passes, the click does nothing.
 */
class AboutMeViewRecallClick(private val activity: AboutMeActivity) : () -> Unit {
    override fun invoke() {
        // The recall test is only reachable when one of these gates passes
        if (isTestLocale() || "B1".uppercase(Locale.getDefault()) == "B1000") {
            activity.startActivity(Intent(activity, RecallTestActivity::class.java))
        }
    }
}
