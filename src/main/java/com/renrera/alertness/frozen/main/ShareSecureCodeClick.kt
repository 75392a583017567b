/*
 * Launches the share secure code screen from the main activity when this no-argument click
 * callback is invoked.
 */
package com.renrera.alertness.frozen.main

import android.content.Intent
import com.renrera.alertness.frozen.share.ShareSecureCodeActivity

class ShareSecureCodeClick(
    private val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.startActivity(
            Intent(activity, ShareSecureCodeActivity::class.java)
        )
    }

}
