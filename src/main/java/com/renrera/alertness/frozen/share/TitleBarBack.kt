/*
 * Routes back through the dispatcher so that any registered back callbacks run.
 */
package com.renrera.alertness.frozen.share

internal class TitleBarBack(private val activity: ShareSecureCodeActivity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
