/*
 * Sends a back action through the activity's own back-press handling.
 */
package com.renrera.alertness.frozen.realtime

import android.app.Activity

fun goBack(
    activity: Activity
) {
    activity.onBackPressed()
}
