/*
 * Callback that closes the about screen by finishing the held activity.
 */
package com.renrera.alertness.frozen.setting

    class AboutMeViewFinish(private val activity: AboutMeActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }
