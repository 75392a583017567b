/*
 * Back action that hands back navigation to the activity's back dispatcher, so registered
 * callbacks can handle it.
 */
package com.renrera.alertness.frozen.friend

internal class TitleBarBackAction(private val activity: TrackedUsersActivity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
